package melvoRix.ui;

public class ColumnInfo {

    final DataGrid table;

    private int index;
    private String name;

    private String alias;
    private boolean nullable;
    private ContentType2 columnType;
    private int length;
    StringCallback foreignKey;

    public ColumnInfo(DataGrid grid, ContentType2 type) {
        this.table = grid;
        this.nullable = false;
        if (type == null) {
                throw new RuntimeException("ColumnInfo type can not be empty");
        }
        else {
            this.columnType = type;
        }
    }

    static ContentType2 columnTypeOf(ColumnInfo columnInfo) {
        return columnInfo.columnType;
    }

    static String nameOf(ColumnInfo columnInfo) {
        return columnInfo.name;
    }

    static String aliasOf(ColumnInfo columnInfo) {
        return columnInfo.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNullable() {
        return this.nullable;
    }

    public String getName() {
        return this.name;
    }

    public int getLength() {
        return this.length;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    public ContentType2 getColumnType() {
        return this.columnType;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setForeignKey(StringCallback foreignKey) {
        this.foreignKey = foreignKey;
    }
}
