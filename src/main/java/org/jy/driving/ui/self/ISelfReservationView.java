/*
 * Reservation screen callbacks: class-time info, the date list and the reservation list each
 * arrive separately, and a removal reports success with no data or failure with a message.
 */
package org.jy.driving.ui.self;

import java.util.List;

import org.jy.driving.module.db_module.ClassTimeInfoModule;
import org.jy.driving.module.db_module.SelfReservationModule;
import org.jy.driving.module.db_module.SubscribeListDateModule;
import org.jy.driving.ui.IBaseView;

public interface ISelfReservationView extends IBaseView {
    void showClassTimeInfo(ClassTimeInfoModule classTimeInfoModule);
    void showListDate(SubscribeListDateModule listDate);
    void showSelfReservation(List<SelfReservationModule> reservations);
    void removeSelfReservation();
    void removeFail(String msg);
}
