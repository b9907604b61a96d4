/*
 * An abstract Runnable whose run, post and clone all pass through one private dispatch method
 * keyed by an opcode. dispatch takes the opcode modulo MersenneTwisterRandom.nextInt() XOR a
 * constant and switches on the result. One branch stores the state, name, value and params, one
 * returns createChild(), and one calls onStep, onEvent or onFinish according to the stored state.
 * Subclasses supply those four hooks, and invoke exposes dispatch for any opcode.
 */
package melvoRix.ui;

import java.util.HashMap;

public abstract class DispatchTask implements Runnable {
	public static final int STATE_STEP_300 = 300;
	public static final int STATE_EVENT = 400;
	private HashMap<String, Object> params;
	private int taskValue;

	public static final int STATE_STEP_100 = 100;
	public static final int STATE_STEP_200 = 200;
	private String taskName;
	public static final int STATE_FINISH = 500;
	private int state;
	public static final int STATE_INIT = 1;

	private Object dispatch(int opcode, Object... args) {
		Object result = null;
		// The divisor is drawn from MersenneTwisterRandom on every call, so the case an opcode
		// reaches depends on that generator's output. A result of zero would throw
		// ArithmeticException.
		switch (opcode % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {
		case 4237:
			// The three STATE_STEP values all pass the state to onStep. STATE_INIT and any
			// unlisted state do nothing.
			switch (this.state) {
			case STATE_STEP_100:
				onStep(this.state);
				break;
			case STATE_STEP_200:
				onStep(this.state);
				break;
			case STATE_STEP_300:
				onStep(this.state);
				break;
			case STATE_EVENT:
				onEvent(this.taskName, this.params);
				break;
			case STATE_FINISH:
				onFinish(this.taskValue, this.taskName, this.params);
				break;
			}
			break;
		case 966:
			result = createChild();
			break;
		case 7:
			// args must be Integer, String, Integer and HashMap in that order, as post builds
			// them. Other types throw ClassCastException.
			this.state = Integer.valueOf(((Integer) args[0]).intValue());
			this.taskName = ((String) args[1]);
			this.taskValue = Integer.valueOf(((Integer) args[2]).intValue());
			this.params = ((HashMap) args[3]);
			break;
		}
		return result;
	}

	protected abstract void onEvent(String paramString, HashMap<String, Object> paramHashMap);

	void post(int state, String taskName, int taskValue, HashMap<String, Object> params) {
		dispatch(66762, new Object[] { Integer.valueOf(state), taskName, Integer.valueOf(taskValue), params });
	}

	public Object invoke(int opcode, Object... args) {
		return dispatch(opcode, args);
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return dispatch(293661, new Object[0]);
	}

	protected abstract void onFinish(int paramInt, String paramString, HashMap<String, Object> paramHashMap);

	protected abstract void onStep(int paramInt);

	protected abstract DispatchTask createChild();

	@Override
	public void run() {
		dispatch(240447, new Object[0]);
	}
}
