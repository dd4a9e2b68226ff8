/*
 * Callbacks a reservation screen implements to show reservation records, react to a token error
 * and confirm a booking.
 */
package org.jy.driving.ui.reservation;

import java.util.List;

import org.jy.driving.module.db_module.ReservationModule;
import org.jy.driving.ui.IBaseView;

public interface IReservationView extends IBaseView{

    void showReservation(List<ReservationModule> modules);
    void errorToken();
    void bespeakSuccess();
}
