package melvoRix.ui;

public final class UtilityHolder3 {

	private UtilityHolder3() {
	}

}
