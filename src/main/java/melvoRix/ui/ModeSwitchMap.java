package melvoRix.ui;

class ModeSwitchMap {
    static final int[] $SwitchMap$melvoRix$xu$Mode = new int[Mode.modes().length];

    static {
        try {
            $SwitchMap$melvoRix$xu$Mode[Mode.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$melvoRix$xu$Mode[Mode.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$melvoRix$xu$Mode[Mode.THIRD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
