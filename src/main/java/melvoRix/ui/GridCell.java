package melvoRix.ui;

public class GridCell {

	private int index;
	private int count;
	private float weight;
	private int offset;
	final SkinStyle owner;

	public GridCell(SkinStyle owner, int index, int count, int weight, int offset) {
		this.owner = owner;
		this.index = index;
		this.count = count;
		this.weight = weight <= 0 ? 0.001f : weight;
		this.offset = offset;
	}

	public int getCount() {
		return this.count;
	}

	public float getWeight() {
		return this.weight;
	}

	public int getIndex() {
		return this.index;
	}

	public int getOffset() {
		return this.offset;
	}
}
