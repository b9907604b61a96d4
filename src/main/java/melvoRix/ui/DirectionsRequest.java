/*
 * Sends a directions request and turns the JSON reply into nested LuaTables of routes, legs and
 * steps for a script callback. sendRequest takes the service URL out of the parameter table, then
 * either queues an asynchronous GET through NetworkRequestManager or runs a RequestTask on a new
 * thread. The reply reaches onEvent, which calls parseDirections; that method builds each route
 * from parseRoute, parseLeg and parseStep, which all use parseCommonFields, and summarizeLegs then
 * rolls the leg totals up into the route. The result goes to successCallback, while rejected
 * statuses and parse errors go to errorCallback through MapUtils.sendError.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DirectionsRequest extends DispatchTask {

	private DirectionsRequest() {
	}

	public DirectionsRequest(Hashtable parameters, Function successCallback,
			Function errorCallback) {
		this.parameters = parameters;
		this.successCallback = successCallback;
		this.errorCallback = errorCallback;
	}

	/**
	 * Runs after the legs are attached, so the values set here replace any startLocation,
	 * endLocation, distance or duration that parseCommonFields copied from the route JSON. For
	 * example, leg distances 1200.0 and 800.0 give a route distance of 2000.0, and legs with no
	 * distance give 0.0. An empty legs table leaves the route unchanged.
	 */
	private void summarizeLegs(LuaTable route, LuaTable legs) {
		/*
		 * Copies the first leg's start and the last leg's end to the route
		 * and sums the legs' distances and durations
		 */
		if (route != null && legs != null && legs.size() != 0) {
			int i;
			double totalDistance = 0;
			double totalDuration = 0;

			route.setTable("startLocation",
					((LuaTable) legs.list.get(0)).getTable("startLocation"));
			route.setTable("endLocation",
					((LuaTable) legs.list.get(legs.list.size() - 1))
							.getTable("endLocation"));

			for (i = 0; i < legs.list.size(); i++) {
				LuaTable currentLeg = (LuaTable) legs.list.get(i);
				if (currentLeg.map.containsKey("distance")) {
					totalDistance += (Double) currentLeg.map.get("distance");
				}
				if (currentLeg.map.containsKey("duration")) {
					totalDuration += (Double) currentLeg.map.get("duration");
				}
			}
			route.setTable("distance", totalDistance);
			route.setTable("duration", totalDuration);
		}
	}

	/**
	 * Coordinates become tables of string values, with the JSON "lng" stored as "lon". Distance
	 * and duration take the nested "value" passed through CommonUtil.Hg and are skipped when that
	 * yields null. A null argument does nothing, and a present key whose value is not an object
	 * throws JSONException to the caller.
	 */
	private void parseCommonFields(JSONObject jsonObject, LuaTable luaTable)
			throws JSONException {
		if (jsonObject != null && luaTable != null) {
			JSONObject tempJSON;
			LuaTable location;
			Object result;

			if (jsonObject.has("start_location")) {
				tempJSON = jsonObject.getJSONObject("start_location");
				location = new LuaTable();
				location.setTable("lat", tempJSON.get("lat").toString());
				location.setTable("lon", tempJSON.get("lng").toString());
				luaTable.setTable("startLocation", location);
			}

			if (jsonObject.has("end_location")) {
				tempJSON = jsonObject.getJSONObject("end_location");
				location = new LuaTable();
				location.setTable("lat", tempJSON.get("lat").toString());
				location.setTable("lon", tempJSON.get("lng").toString());
				luaTable.setTable("endLocation", location);
			}

			if (jsonObject.has("distance")) {
				tempJSON = jsonObject.getJSONObject("distance");
				result = CommonUtil.Hg(tempJSON.get("value"), 1);
				if (result != null) {
					luaTable.setTable("distance", result);
				}
			}

			if (jsonObject.has("duration")) {
				tempJSON = jsonObject.getJSONObject("duration");
				result = CommonUtil.Hg(tempJSON.get("value"), 1);
				if (result != null) {
					luaTable.setTable("duration", result);
				}
			}
		}
	}

	/**
	 * Always ends in sendError, even for a null status. INVALID_REQUEST and REQUEST_DENIED share
	 * errorCode, MAX_WAYPOINTS_EXCEEDED and OVER_QUERY_LIMIT share tableArgType, and any unlisted
	 * status keeps missingPropertyCode.
	 */
	private void handleStatus(String responseStatus, String errorMessage) {
		int errorCode = MapUtils.missingPropertyCode;
		// Default in case no proper status is found

		if (responseStatus != null) {
			if (Objects.equals(responseStatus, "INVALID_REQUEST")) {
				errorCode = MapUtils.errorCode;
			} else if (Objects.equals(responseStatus, "MAX_WAYPOINTS_EXCEEDED")) {
				errorCode = MapUtils.tableArgType;
			} else if (Objects.equals(responseStatus, "NOT_FOUND")) {
				errorCode = MapUtils.defaultVersion;
			} else if (Objects.equals(responseStatus, "REQUEST_DENIED")) {
				errorCode = MapUtils.errorCode;
			} else if (Objects.equals(responseStatus, "OVER_QUERY_LIMIT")) {
				errorCode = MapUtils.tableArgType;
			} else if (Objects.equals(responseStatus, "UNKNOWN_ERROR")) {
				errorCode = MapUtils.missingPropertyCode;
			}
		}
		
		MapUtils.sendError(errorCode, errorMessage, errorCallback);
	}

	/**
	 * Returns the routes table on success, an empty Vector for no results, and null otherwise. A
	 * null return for non-null input has already gone through MapUtils.sendError, so onEvent only
	 * has to skip the success call.
	 */
	private Object parseDirections(String responseString) {
		if (responseString != null) {
			try {
				JSONObject directionsJSON = new JSONObject(responseString);
				LuaTable directions = null;
				Object parseStatus = null;

				if (directionsJSON.has("status")) {
					parseStatus = directionsJSON.get("status");
				}

				// This is the only branch that builds tables. A missing routes array rewrites the
				// status to ZERO_RESULTS, so the check below returns an empty Vector instead of
				// null.
				if (parseStatus != null && Objects.equals(parseStatus, "")) {
					LuaTable routes = null, legs, steps, route, leg, step;
					JSONArray jsonRoutes = null, jsonLegs, jsonSteps;
					JSONObject jsonRoute, jsonLeg, jsonStep;

					int i, j, k;

					// Handling routes. First, check if this JSON has
					// routes object.
					if (directionsJSON.has("routes")) {
						jsonRoutes = directionsJSON.getJSONArray("routes");
						routes = new LuaTable();
					} else {
						// No routes found
						parseStatus = "ZERO_RESULTS";
					}

					for (i = 0; jsonRoutes != null && i < jsonRoutes.length(); ++i) {
						jsonRoute = jsonRoutes.getJSONObject(i);
						route = parseRoute(jsonRoute);

						// For each route found, process legs
						if (jsonRoute.has("legs")) {
							jsonLegs = jsonRoute.getJSONArray("legs");
						} else {
							// No legs found
							jsonLegs = null;
						}

						// Every route gets a "legs" table, and every leg gets a "steps" table
						// below; either is empty when its JSON array is absent.
						legs = new LuaTable();
						for (j = 0; jsonLegs != null && j < jsonLegs.length(); ++j) {
							jsonLeg = jsonLegs.getJSONObject(j);
							leg = parseLeg(jsonLeg);

							// For each leg found, process steps
							if (jsonLeg.has("steps")) {
								jsonSteps = jsonLeg.getJSONArray("steps");
							} else {
								// No steps found
								jsonSteps = null;
							}

							steps = new LuaTable();
							for (k = 0; jsonSteps != null && k < jsonSteps.length(); k++) {
								jsonStep = jsonSteps.getJSONObject(k);

								// For each step found, parse the fields
								step = parseStep(jsonStep);

								steps.list.add(step);

							}	// end for steps
							leg.setTable("steps", steps);
							legs.list.add(leg);

						}	// end for legs
						route.setTable("legs", legs);
						summarizeLegs(route, legs);
						routes.list.add(route);
					}	// end for routes

					directions = routes;	// Assign return result
				}	// end if status matches

				if (parseStatus != null
						&& Objects.equals(parseStatus, "ZERO_RESULTS")) {
					return new Vector<>();
				}

				if (parseStatus != null && Objects.equals(parseStatus, "")) {
					return directions;	// This is the return case
				}

				// Any other status is reported as an error

				Object errorMessage = null;
				if (directionsJSON.has("error_message")) {
					errorMessage = directionsJSON.getString("error_message");
				}

				handleStatus(parseStatus != null ? parseStatus.toString()
						: null, (String) errorMessage);
			} catch (JSONException e) {
				// Any JSONException is logged and reported with missingPropertyCode, such as one
				// from malformed text or from a key that holds the wrong type; the method then
				// returns null.
				KonyApplication.yg().hmg(2, MapUtils.getTag(), Log.getStackTraceString(e));
				MapUtils.sendError(MapUtils.missingPropertyCode,  e.getMessage(), errorCallback);
			}	// end try
		}	// end if response string isn't null

		return null;	// Not found case
	}

	/**
	 * The instruction text and travel mode are copied unchanged, so instructions keep their HTML.
	 * The step polyline stays encoded, unlike the route's, which parseRoute decodes.
	 */
	private LuaTable parseStep(JSONObject jsonStep) throws JSONException {
		JSONObject stepPolyline;
		LuaTable step = new LuaTable();

		parseCommonFields(jsonStep, step);	// Parses common fields

		if (jsonStep.has("html_instructions")) {
			step.setTable("instruction", jsonStep.get("html_instructions"));
		}

		if (jsonStep.has("travel_mode")) {
			step.setTable("transportMode", jsonStep.get("travel_mode"));
		}

		if (jsonStep.has("polyline")) {
			stepPolyline = jsonStep.getJSONObject("polyline");
			if (stepPolyline.has("points")) {
				step.setTable("encodedPolylinePoints",
						stepPolyline.getString("points"));
			}
		}

		return step;
	}

	/**
	 * The overview polyline is decoded by MapUtils.decodePolyline into a table of points, and the
	 * point count is logged.
	 */
	private LuaTable parseRoute(JSONObject jsonRoute) throws JSONException {
		JSONObject routePolyline;
		LuaTable polylinePoints;
		LuaTable route = new LuaTable();

		parseCommonFields(jsonRoute, route); // Parses common fields

		if (jsonRoute.has("copyrights")) {
			route.setTable("copyrights", jsonRoute.get("copyrights"));
		}

		if (jsonRoute.has("warnings")) {
			route.setTable("warnings", jsonRoute.get("warnings"));
		}

		// Store decoded polyline points
		if (jsonRoute.has("overview_polyline")) {
			routePolyline = jsonRoute.getJSONObject("overview_polyline");
			if (routePolyline.has("points")) {
				polylinePoints = MapUtils.decodePolyline(routePolyline
						.getString("points"));
				route.setTable("polylinePoints", polylinePoints);

				KonyApplication.yg().hmg(0, MapUtils.getTag(),
						"points in route=" + polylinePoints.list.size());
			}
		} // end if routePolyline

		return route;
	}

	/**
	 * The traffic duration and the arrival and departure times store only the nested "value". They
	 * skip the CommonUtil.Hg step that distance and duration go through.
	 */
	private LuaTable parseLeg(JSONObject jsonLeg) throws JSONException {
		LuaTable leg = new LuaTable();

		parseCommonFields(jsonLeg, leg);	// Parses common fields

		if (jsonLeg.has("duration_in_traffic")) {
			leg.setTable("durationInTraffic",
					jsonLeg.getJSONObject("duration_in_traffic")
							.get("value"));
		}

		if (jsonLeg.has("arrival_time")) {
			leg.setTable("arrivalTime",
					jsonLeg.getJSONObject("arrival_time")
							.get("value"));
		}

		if (jsonLeg.has("departure_time")) {
			leg.setTable("departureTime",
					jsonLeg.getJSONObject("departure_time")
							.get("value"));
		}

		if (jsonLeg.has("start_address")) {
			leg.setTable("startAddress", jsonLeg.get("start_address"));
		}

		if (jsonLeg.has("end_address")) {
			leg.setTable("endAddress", jsonLeg.get("end_address"));
		}

		return leg;
	}

	/**
	 * Every finish is reported as an error with missingPropertyCode; the status argument is not
	 * examined.
	 */
	@Override
	protected void onFinish(int status, String message, HashMap<String, Object> extras) {
		if (this.errorCallback != null) {
			MapUtils.sendError(MapUtils.missingPropertyCode, message, this.errorCallback);
		}

	}

	/**
	 * Without a success callback the reply is not parsed, so any error status in it goes
	 * unreported. An exception from the callback is logged and not rethrown.
	 */
	@Override
	protected void onEvent(String result, HashMap<String, Object> extras) {
		if (this.successCallback == null) {
			return;
		}

		Object directions = this.parseDirections(result);
		if (directions != null) {
			try {
				this.successCallback.execute(new Object[]{directions});
			} catch (Exception e) {
				KonyApplication.yg().hmg(2, MapUtils.getTag(),
						Log.getStackTraceString(e));
			}
		}

	}

	/**
	 * Returns a fresh request from createChild, so CloneNotSupportedException is never thrown
	 * here.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return this.createChild();
	}

	/**
	 * The child shares the same parameter table and callbacks, but it does not receive serviceUrl.
	 */
	@Override
	protected DispatchTask createChild() {
		DirectionsRequest request = new DirectionsRequest();
		request.errorCallback = this.errorCallback;
		request.parameters = this.parameters;
		request.successCallback = this.successCallback;
		return request;
	}

	/**
	 * The URL key is removed from the shared table in place, leaving the other entries to be
	 * iterated as request parameters on the asynchronous path.
	 */
	public void sendRequest() {
		this.serviceUrl = (String) this.parameters.remove("directionServiceUrl");
		if (SecondaryCallbackLibrary.enabled) {
			Hashtable<Object, Object> handlerArgs = new Hashtable<>();
			handlerArgs.put("method", "get");
			NetworkRequestManager.getInstance().sendRequestAsync(this.serviceUrl,
					this.parameters.entrySet().iterator(), null, handlerArgs,
					KonyMain.jv(), this);
		} else {
			new Thread(new RequestTask(this)).start();
		}
	}

	@Override
	protected void onStep(int elapsedTime) {
		;
	}

	String serviceUrl;
	Hashtable parameters;
	Function successCallback;
	Function errorCallback;
}
