package melvoRix.ui;

public enum LoadStage {
    NONE, ADDWIDGETS, INIT;

    /**
     * Find a loadstage by its name
     *
     * @param key The name of the stage
     * @return The enum of the given name
     */
    public static LoadStage fromName(String key) {
        return valueOf(LoadStage.class, key);
    }
}
