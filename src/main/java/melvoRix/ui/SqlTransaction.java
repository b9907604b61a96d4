/*
 * Runs a Lua-driven database transaction. Statements are queued first. A run step then opens a
 * connection through the DatabaseBridge, begins a transaction unless skipTransaction is set, calls
 * the begin function and drains the queue in order. It finishes by calling either the success
 * callback or the end callback with a result table. Every method goes through one private switch,
 * and the case is picked by the opcode modulo a key computed at call time. The cases share the
 * queueing flag, pendingCalls, statementCache, aborted and database. Once the queue has drained,
 * aborted is set, and any later queuing or executing throws SqlExceptionWrapper.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.db.IKonySQLDatabase;
import com.solvavo.api.db.IKonySQLException;
import com.solvavo.api.db.IKonySQLStatement;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Queue;

public class SqlTransaction implements Serializable {
	/**
	 * Values of the queueing flag: QUEUING lets statements be queued and run, while NOT_QUEUING,
	 * set after a statement error no callback recovered from, makes queuing and execution silently
	 * do nothing.
	 */
	private static final byte QUEUING = 1;
	private static final byte NOT_QUEUING = 0;
	/**
	 * Set only for the duration of the run step and reset to null in its finally block; the
	 * statement step compiles against it, so it relies on being called from within that run.
	 */
	IKonySQLDatabase database = null;
	/**
	 * Becomes true after the queue drains or when a failure is reported to the end callback; from
	 * then on queuing or executing a statement throws SqlExceptionWrapper.
	 */
	boolean aborted = false;
	final DatabaseBridge manager;
	public TaskDispatcher executor = null;
	/**
	 * The begin, end and success callbacks are kept as Object and cast to Function when called;
	 * endFunction and successResult may be null and are then skipped.
	 */
	Object beginFunction;
	Object endFunction;
	Object successResult;
	/**
	 * Compiled statements keyed by SQL text, so SQL that repeats within one transaction is
	 * compiled once; dropped after the queue drains.
	 */
	Hashtable<String, IKonySQLStatement> statementCache = null;
	/**
	 * FIFO of parameter arrays for deferred statements; set to null when queueing stops after an
	 * error, which also ends the drain loop of the run step.
	 */
	Queue<Object[]> pendingCalls = null;
	DatabaseBridge connectionSource;
	boolean skipTransaction;
	byte queueing = QUEUING;
	/**
	 * Last value handed to an error callback (the exception message at the call sites), later
	 * reported to the end callback under messageKey.
	 */
	String lastValue = null;

	/**
	 * new transaction object.
	 * 
	 * @param dm
	 *            the database manager associated with this transaction.
	 * @param dbm
	 *            the database bridge that opens the connection and runs the
	 *            statements.
	 * @param begin
	 *            the lua function to be executed when the transaction is
	 *            started.
	 * @param end
	 *            the lua function to be executed when the transaction is
	 *            aborted or fails.
	 * @param success
	 *            the lua function to be executed when the transaction finishes
	 *            successfully.
	 * @param internal_txn
	 *            true to run without beginning a database transaction.
	 */
	public SqlTransaction(DatabaseBridge dm, DatabaseBridge dbm,
			Object begin, Object end, Object success, boolean internal_txn) {
		manager = dm;
		database = null;
		connectionSource = dbm;
		beginFunction = begin;
		endFunction = end;
		successResult = success;
		skipTransaction = internal_txn;
		statementCache = new Hashtable<String, IKonySQLStatement>();
		pendingCalls = new LinkedList<Object[]>();
		// The Lua-call case hands work to this executor whenever no transaction is running.
		executor = KonyMain.jv();
	}

	// Routes every operation of this class through a single opcode switch.
	private Object dispatch(int opcode, Object... args) {
		try {
			// The wrappers below pass fixed opcodes, and opcode % key picks the case; a remainder
			// matching no case returns null.
			int key = MersenneTwisterRandom.nextInt() ^ 0xda93f36f;
			switch (opcode % key) {
			case 3: {
				Function func = (Function) args[0];
				Object[] params = (Object[]) args[1];
				if (!isInTransaction()) {
					// run the function on the executor and wait for it
					Object[][] results = new Object[1][];
					Exception[] errors = { null };
					FunctionRunner runner = new FunctionRunner(this, results, func,
							params, errors);
					SignalingRunnable task = new SignalingRunnable(runner);
					executor.enqueueTask(task);
					// Blocks until the task signals completion, so results[0] and errors[0] are
					// set before being read.
					task.awaitFinish();
					Exception error = errors[0];
					if (error != null) {
						// A captured error is rethrown as-is through sneakyThrow, so callers see
						// the Lua function's own exception.
						throw error;
					} else {
						return results[0];
					}
				} else {
					// Inside a running transaction the function is called directly on the current
					// thread.
					return func.execute(params);
				}
			}
			case 2: {
				// params1[1] is the SQL text; params1[3] and params1[4] are optional callbacks,
				// and LuaNil.nil counts as absent.
				Object[] params1 = (Object[]) args[0];
				// Passed as the key argument to the error callbacks in the catch blocks below.
				String error = KeyTable.decodeText("",
						(short) (KeyProvider.getKey() ^ 0x1d59));
				if (aborted) {
					KonyApplication.yg().hmg(0,
							DatabaseBridge.getLogTag(),
							TextDecoder.decode("",
									(short) (RandomSource.nextInt2() ^ 0x1b5a)));
					String message = PairKeyDecoder.decode("",
							(short) (ConstantKeys.getValue() ^ 0xffffc5d3),
							(short) (ConstantKeys.getValue() ^ 0xffffa0e8));
					throw new SqlExceptionWrapper(message);
				}
				// After queueing has stopped, the statement is skipped and the case returns null.
				if (queueing != NOT_QUEUING) {
					try {
						String SQL = params1[1].toString();
						IKonySQLStatement query = this.statementCache
								.get(SQL);
						if (query == null) {
							query = database.compileStatement(SQL);
							statementCache.put(SQL, query);
						}
						// decode the log prefix
						short prefixKey = (short) (RandomSource.nextInt2() ^ 0x5ec9);
						int[] prefixChars = new int[34];
						CodePointIterator cp = new CodePointIterator("");
						int index = 0;
						while (cp.hasNext()) {
							int val = cp.next();
							CharDecoder decoder = CharDecoder.of(val);
							prefixChars[index] = decoder.toChar(prefixKey + prefixKey
									+ prefixKey + index + decoder.offset(val));
							index++;
						}
						String logPrefix = new String(prefixChars, 0, index);
						KonyApplication.yg().hmg(0,
								DatabaseBridge.getLogTag(),
								logPrefix + SQL);
						// A shared counter: on every 1000th execution across all transactions,
						// KonyMain.Ov().onEventA runs with this executor and the counter restarts
						// at 0.
						DatabaseBridge.initCount++;

						if (DatabaseBridge.initCount % 1000 == 0) {
							KonyMain.Ov().onEventA(executor);
							DatabaseBridge.initCount = 0;
						}
						Object rv = connectionSource.executeStatement(
								database, params1, query);

						// Inside a transaction the raw result goes straight back to the caller;
						// otherwise it is delivered to the callback in params1[3].
						if (isInTransaction()) {
							return rv;
						}
						if (params1.length > 3 && (params1[3] != null)
								&& (params1[3] != LuaNil.nil)) {
							try {
								// The transaction id passed to Lua is hashCode() as a Double, the
								// same key later removed from DatabaseBridge.callbacks.
								callFunction((Function) params1[3],
										new Object[] { new Double(hashCode()), rv });
							} catch (Exception e) {
								// A failing success callback is logged and does not stop the
								// transaction.
								KonyApplication.yg().hmg(2,
										DatabaseBridge.getLogTag(),
										Log.getStackTraceString(e));
							}
						}
					} catch (IllegalStateException e) {
						if (isInTransaction()) {
							// An error callback that returns false lets the
							// transaction go on; otherwise it stops queueing.
							if (params1.length > 3 && (params1[3] != null)
									&& (params1[3] != LuaNil.nil)) {
								if (!invokeErrorCallback((Function) params1[3],
										error, e.getMessage())) {
									queueing = QUEUING;
									return null;
								}
							}
							queueing = NOT_QUEUING;
							return null;
						}
						// Outside a transaction the callback in params1[4] decides.
						// invokeErrorCallback yields false when the callback returns nothing or
						// throws, so in that case queueing continues too.
						if (params1.length > 4 && (params1[4] != null)
								&& (params1[4] != LuaNil.nil)
								&& !invokeErrorCallback((Function) params1[4],
										error, e.getMessage())) {
							queueing = QUEUING;
						} else {
							queueing = NOT_QUEUING;
						}
						// Dropping the queue here means no queued statement runs after this error.
						if (queueing == NOT_QUEUING) {
							pendingCalls.clear();
							pendingCalls = null;
						}
					} catch (IKonySQLException e) {
						if (isInTransaction()) {
							// An error callback that returns false lets the
							// transaction go on; otherwise it stops queueing.
							if (params1.length > 3 && (params1[3] != null)
									&& (params1[3] != LuaNil.nil)) {
								if (!invokeErrorCallback((Function) params1[3],
										error, e.getMessage())) {
									queueing = QUEUING;
									return null;
								}
							}
							queueing = NOT_QUEUING;
							return null;
						}
						if (params1.length > 4 && (params1[4] != null)
								&& (params1[4] != LuaNil.nil)
								&& !invokeErrorCallback((Function) params1[4],
										error, e.getMessage())) {
							queueing = QUEUING;
						} else {
							queueing = NOT_QUEUING;
						}
						if (queueing == NOT_QUEUING) {
							pendingCalls.clear();
							pendingCalls = null;
						}
					}
				}
				break;
			}
			case 1: {
				// decode the keys of the end callback's result table
				short first = (short) (PcgRandom.getSeedValue() ^ 0xffffd2dc);
				short step = (short) (PcgRandom.getSeedValue() ^ 0xffffbab8);
				int[] decoded = new int[7];
				int loop = 0;
				CodePointIterator cp = new CodePointIterator("");
				while (cp.hasNext()) {
					int val = cp.next();
					CharDecoder decoder = CharDecoder.of(val);
					int offset = decoder.offset(val);
					decoded[loop] = decoder.toChar((KeyTable.keys[loop % KeyTable.keys.length]
							^ (first + first + loop * step)) + offset);
					loop++;
				}
				String messageKey = new String(decoded, 0, loop);

				short base = (short) (SeedProvider.getSeed() ^ 0x849);
				short refVal = (short) (SeedProvider.getSeed() ^ 0x39e9);
				int[] decodedC1 = new int[4];
				int index = 0;
				cp = new CodePointIterator("");
				while (cp.hasNext()) {
					int val = cp.next();
					CharDecoder decoder = CharDecoder.of(val);
					decodedC1[index] = decoder.toChar(decoder.offset(val)
							- (KeyTable.keys[index % KeyTable.keys.length] ^ (index * refVal + base)));
					index++;
				}
				String outcomeKey = new String(decodedC1, 0, index);

				// true once the success or end callback is being called
				boolean inCallback = false;
				try {
					// Begins a real transaction only when skipTransaction is false; the finally
					// block ends it under the same condition.
					database = DatabaseBridge.getConnectionFor(
							connectionSource, skipTransaction);
					if (!skipTransaction) {
						database.beginTransaction();
					}

					Function begin = (Function) (beginFunction);
					// The begin function runs before the drain, so statements it queues are run by
					// the loop below.
					callFunction(begin, new Object[] { new Double(hashCode()) });
					while ((pendingCalls != null) && (!pendingCalls.isEmpty())) {
						// Each queued parameter array is executed in insertion order; an error
						// that stops queueing nulls pendingCalls and ends the loop.
						runQueued(pendingCalls.remove());
					}
					// From here on no statement can run: the cache is gone and aborted makes
					// enqueue and execute throw.
					statementCache = null;
					aborted = true;
					KonyApplication.yg().hmg(0,
							DatabaseBridge.getLogTag(),
							KeyTable.decodeMessage("",
									(short) (MersenneTwisterRandom.nextInt() ^ 0xffffe0f3)));

					// Queueing still on means every error was recovered, so the transaction is
					// marked successful and the success callback is called with no arguments.
					if (queueing != NOT_QUEUING) {
						if (!skipTransaction) {
							database.setTransactionSuccessful();
						}
						if (successResult != null) {
							inCallback = true;
							callFunction((Function) successResult, null);
						}
					} else if (endFunction != null) {
						inCallback = true;
						// The end callback receives the transaction id and a table mapping
						// outcomeKey to a fixed value and messageKey to lastValue.
						LuaTable rv = new LuaTable();
						short mask = (short) (MaskSource.getMask() ^ 0x3724);
						short maskStep = (short) (MaskSource.getMask() ^ 0x7cc5);
						int[] endedChars = new int[12];
						int endedIndex = 0;
						CodePointIterator endedIterator = new CodePointIterator("");
						while (endedIterator.hasNext()) {
							int val = endedIterator.next();
							CharDecoder decoder = CharDecoder.of(val);
							endedChars[endedIndex] = decoder.toChar((endedIndex * maskStep ^ mask)
									+ decoder.offset(val));
							endedIndex++;
						}
						String endedValue = new String(endedChars, 0, endedIndex);
						rv.setTable(outcomeKey, endedValue);
						rv.setTable(messageKey, lastValue);
						callFunction((Function) endFunction, new Object[] {
								new Double(hashCode()), rv });
					}
				} catch (Exception e) {
					KonyApplication.yg().hmg(0,
							DatabaseBridge.getLogTag(),
							MessageDecoder.decode("",
									(short) (RandomSource.nextInt2() ^ 0x728a))
									+ e.getMessage());
					KonyApplication.yg().hmg(2,
							DatabaseBridge.getLogTag(),
							Log.getStackTraceString(e));
					short errorKey = (short) (RandomSource.nextInt2() ^ 0x6e3e);
					int[] errorChars = new int[41];
					int errorIndex = 0;
					CodePointIterator errorIterator = new CodePointIterator("");
					while (errorIterator.hasNext()) {
						int val = errorIterator.next();
						CharDecoder decoder = CharDecoder.of(val);
						errorChars[errorIndex] = decoder.toChar(decoder.offset(val)
								- (errorKey + errorIndex));
						errorIndex++;
					}
					String error = new String(errorChars, 0, errorIndex);

					// A failure inside the success or end callback, or with no end callback, is
					// rethrown as a LuaError with code 12004 only when aborted is already set;
					// otherwise it is only logged. For example, a begin function that throws with
					// endFunction null leaves aborted false and is swallowed.
					if (inCallback || endFunction == null) {
						if (aborted) {
							if (e instanceof LuaError) {
								throw (LuaError) e;
							} else {
								throw new LuaError(error + e.getMessage(), 12004);
							}
						}
					} else {
						// report the failure to the end callback
						aborted = true;
						LuaTable rv = new LuaTable();
						short errorBase = (short) (SeedProvider.getSeed() ^ 0x45b3);
						short errorExtra = (short) (SeedProvider.getSeed() ^ 0x4d75);
						int[] failedChars = new int[9];
						int failedIndex = 0;
						CodePointIterator failedIterator = new CodePointIterator("");
						while (failedIterator.hasNext()) {
							int val = failedIterator.next();
							CharDecoder decoder = CharDecoder.of(val);
							failedChars[failedIndex] = decoder.toChar(errorBase + failedIndex
									+ decoder.offset(val) + errorExtra);
							failedIndex++;
						}
						String errorValue = new String(failedChars, 0, failedIndex);
						rv.setTable(outcomeKey, errorValue);
						rv.setTable(messageKey, e.getMessage());
						try {
							callFunction((Function) endFunction, new Object[] {
									new Double(hashCode()), rv });
						} catch (Exception ee1) {
							KonyApplication.yg().hmg(2,
									DatabaseBridge.getLogTag(),
									Log.getStackTraceString(ee1));
							KonyApplication.yg().hmg(0,
									DatabaseBridge.getLogTag(),
									KeyTable.decodeValue("",
											(short) (SeedProvider.getSeed() ^ 0x3471))
											+ ee1.getMessage());
							// An error from the end callback propagates, with non-Lua errors
							// wrapped under code 12004.
							if (ee1 instanceof LuaError) {
								throw (LuaError) ee1;
							} else {
								throw new LuaError(error + ee1.getMessage(), 12004);
							}
						}
					}
				} finally {
					// Each cleanup step catches its own errors, so a failing endTransaction still
					// lets close and the callback removal run.
					try {
						if (!skipTransaction) {
							try {
								database.endTransaction();
							} catch (Exception e) {
								KonyApplication.yg().hmg(2,
										DatabaseBridge.getLogTag(),
										Log.getStackTraceString(e));
							}
						}
						database.close();
					} catch (Exception e2) {
						KonyApplication.yg().hmg(2,
								DatabaseBridge.getLogTag(),
								Log.getStackTraceString(e2));
					}

					database = null;
					// Removes the registry entry keyed by this transaction's id, the same value
					// passed to every Lua callback.
					DatabaseBridge.callbacks.remove(Double.valueOf(hashCode()));
				}
				break;
			}
			case 4:
				// Returns the bridge's returnRows field unchanged.
				return connectionSource.returnRows;
			case 5: {
				Object[] newParamCall = (Object[]) args[0];
				// Queuing after the run has drained the queue is rejected with
				// SqlExceptionWrapper.
				if (aborted) {
					KonyApplication.yg().hmg(0,
							DatabaseBridge.getLogTag(),
							DualKeyDecoder.decode("",
									(short) (KeyProvider.getKey() ^ 0x2e41),
									(short) (KeyProvider.getKey() ^ 0x56af)));
					short abortKey = (short) (ConstantKeys.getValue() ^ 0xffff8319);
					int[] abortChars = new int[17];
					int index = 0;
					CodePointIterator cp = new CodePointIterator("");
					while (cp.hasNext()) {
						int val = cp.next();
						CharDecoder decoder = CharDecoder.of(val);
						abortChars[index] = decoder.toChar(decoder.offset(val)
								- (KeyTable.keys[index % KeyTable.keys.length] ^ (abortKey + index)));
						index++;
					}
					throw new SqlExceptionWrapper(new String(abortChars, 0, index));
				}

				// After queueing has stopped, pendingCalls may be null, so new statements are
				// dropped without error.
				if (queueing != NOT_QUEUING) {
					pendingCalls.add(newParamCall);
				}
				break;
			}
			case 7: {
				Function internalCallback = (Function) args[0];
				String resultKey = (String) args[1];
				String resultVal = (String) args[2];
				boolean _ret = false;
				// Sends the callback a table holding resultKey and resultVal under two fixed key
				// names, and returns its first result as a boolean. The result is false when the
				// callback is null, returns nothing, or throws.
				if (internalCallback != null) {
					LuaTable inputList = new LuaTable();
					String resultKeyName = KeyTable.decodeString("",
							(short) (SeedProvider.getSeed() ^ 0x7030));
					inputList.setTable(resultKeyName, resultKey);
					String resultValName = StringDecoder.decode("",
							(short) (KeyValueProvider.getKeyValue() ^ 0xffffcc9f));
					inputList.setTable(resultValName, resultVal);
					// Recorded before the call, so the end callback still sees the message even if
					// this callback throws.
					lastValue = resultVal;
					try {
						Object[] resultList = callFunction(
								internalCallback,
								new Object[] { new Double(hashCode()),
										inputList });

						if (resultList != null && resultList.length > 0) {
							_ret = (Boolean) resultList[0];
						}
					} catch (Exception e) {
						KonyApplication.yg().hmg(2,
								DatabaseBridge.getLogTag(),
								Log.getStackTraceString(e));
					}
				}
				return _ret;
			}
			}
			// Reached by the cases that break and by any opcode that matches no case.
			return null;
		} catch (Throwable thrown) {
			// Checked exceptions from any case reach callers unwrapped, even through wrappers that
			// declare none.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Queues a statement to be executed when the transaction runs.
	 * 
	 * @param newParamCall
	 *            the parameters passed to the vm.
	 */
	public void enqueue(Object[] newParamCall) {
		dispatch(508370, new Object[] { newParamCall });
	}

	private boolean invokeErrorCallback(Function internalCallback,
			String resultKey, String resultVal) {
		return ((Boolean) dispatch(41087, internalCallback, resultKey,
				resultVal));
	}

	public boolean isInTransaction() {
		return ((Boolean) dispatch(267024));
	}

	public void flush() {
		dispatch(138646);
	}

	public Object invoke(int opcode, Object... args) {
		// Any opcode goes through the same opcode % key selection as the wrappers.
		return dispatch(opcode, args);
	}

	/**
	 * Call a Lua function with the provided parameters. Outside a running
	 * transaction the call is handed to the executor and awaited.
	 * 
	 * @param f
	 *            the function to call
	 * @param params
	 *            the parameters to pass to the function.
	 * 
	 * @throws Exception
	 *             any error raised by the function.
	 */
	public Object[] callFunction(Function f, Object[] params) throws Exception {
		return (Object[]) dispatch(472423, f, params);
	}

	/**
	 * Executes a queued statement.
	 * 
	 * @param newParamCall
	 *            the parameters passed to the vm.
	 */

	public LuaTableList runQueued(Object[] newParamCall) {
		return ((LuaTableList) dispatch(292697, new Object[] { newParamCall }));
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
