// Stand-in for the AMap search SDK (com.amap.api.services): only the members this app calls.
package com.amap.api.services.route;

/** The result of a bus route search; this app asks for walking routes only, so none is made. */
public class BusRouteResult {
    /**
     * Holds no routes at all, whereas the AMap SDK's bus result carries the paths found.
     */
    private BusRouteResult() {
    }
}
