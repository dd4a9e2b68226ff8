/*
 * Holds one int id, which stays 0 until setId is called.
 */
package org.jy.driving.event;

/**
 * EventBus event about a booking; id 1 = the user left the booking-success screen.
 */
public class SubscribeEvent {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
