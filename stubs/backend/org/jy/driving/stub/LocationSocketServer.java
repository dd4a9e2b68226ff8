// Stand-in for the vehicle-position socket.io server (netty-socketio on 127.0.0.1): a client names the
// vehicle it follows with "sendDevnum" and gets its position as "messageevent", at once and whenever the
// vehicle moves. The positions are the backend stand-in's vehicles (SelfRecordsHandlers).
package org.jy.driving.stub;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

public final class LocationSocketServer {
    /** The system property the app reads for the socket server's address. */
    public static final String ADDRESS_PROPERTY = "driving.locationSocket";
    private static LocationSocketServer instance;

    private final Backend backend;
    private final SocketIOServer server;
    private final int port;

    private LocationSocketServer(Backend backend) {
        this.backend = backend;
        port = freePort();
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addEventListener("sendDevnum", String.class, (client, devnum, ack) -> {
            // under the lock, so that a move comes after the position it replaces
            synchronized (backend) {
                client.joinRoom(devnum);
                JsonObject vehicle = backend.selfRecords.vehicle(devnum);
                if (vehicle != null) {
                    client.sendEvent("messageevent", message(vehicle));
                }
            }
        });
        backend.selfRecords.vehicleWatchers.add((devnum, vehicle) ->
                server.getRoomOperations(devnum).sendEvent("messageevent", message(vehicle)));
        server.start();
    }

    /** Starts the server (once) beside the backend stand-in and points the app at it. */
    public static synchronized LocationSocketServer start() {
        if (instance == null) {
            instance = new LocationSocketServer(Backend.start());
        }
        System.setProperty(ADDRESS_PROPERTY, instance.address());
        return instance;
    }

    /** "http://127.0.0.1:PORT". */
    public String address() {
        return "http://127.0.0.1:" + port;
    }

    /** Moves a vehicle of the backend; the clients following it get the new position. */
    public void moveVehicle(String devnum, double longitude, double latitude) {
        synchronized (backend) {
            if (!backend.selfRecords.moveVehicle(devnum, longitude, latitude)) {
                throw new IllegalArgumentException("no vehicle " + devnum);
            }
        }
    }

    /** How many clients follow the vehicle now. */
    public int followers(String devnum) {
        return server.getRoomOperations(devnum).getClients().size();
    }

    /** The "messageevent" payload: {"data": {"longitude": .., "latitude": ..}}. */
    private static Map<String, Object> message(JsonObject vehicle) {
        Map<String, Object> data = new HashMap<>();
        data.put("longitude", vehicle.get("longitude").getAsDouble());
        data.put("latitude", vehicle.get("latitude").getAsDouble());
        Map<String, Object> message = new HashMap<>();
        message.put("data", data);
        return message;
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
