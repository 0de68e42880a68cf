/*
 * Carries the flight details for the notice shown before departure, under rule type 1. It is
 * satisfied only while its validity end time lies in the future. It is compatible with another
 * message of the same class and type only when the predicate ids match, and on a redundancy check
 * it takes over the other message's data.
 */
package com.huawei.skytone.support.notify.message;

import com.huawei.skytone.support.notify.executor.rule.ExecuteRule;

/**
 * 出境前窗口
 */
public class DepartureBeforeDialogMessage2 extends AbstractNotifyMessage {
    private static final long serialVersionUID = -1708067950087791933L;
    private String arrivalCity;
    private long departureTime;
    private String departureAirport;
    private String departureCity;
    private String arrivalAirport;
    private String flightNo;


    public DepartureBeforeDialogMessage2() {
        super(1);
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setDepartureTime(long departureTime) {
        this.departureTime = departureTime;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    @Override
    public boolean isSatisfied() {
        // validEndTime defaults to 0, so a message whose validity was never set is never
        // satisfied; a validity set 60000 ms ahead of the current clock keeps it satisfied for one
        // minute.
        return getValidEndTime() > System.currentTimeMillis();
    }

    @Override
    public boolean isCompatibleWith(ExecuteRule commandMessage) {
        if (commandMessage == null) {
            return false;
        }
        if (this.ruleType != commandMessage.getRuleType()) {
            return false;
        }

        // 同一个 id 可以算同一个事情，否则，一律不算。
        if (commandMessage instanceof DepartureBeforeDialogMessage2) {
            DepartureBeforeDialogMessage2 message = (DepartureBeforeDialogMessage2) commandMessage;
            if (this.getPredicateId().equals(message.getPredicateId())) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean isRedundantWith(ExecuteRule commandMessage) {
        if (commandMessage == null) {
            return false;
        }
        if (this.ruleType != commandMessage.getRuleType()) {
            return false;
        }
        // Returning true here has a side effect: the receiver is overwritten with the incoming
        // message's values, so the instance that is kept carries the newest flight data. The
        // notify id, policy id, mcc, restraint reason, dialog type and predicate id are not
        // copied.
        if (commandMessage instanceof DepartureBeforeDialogMessage2) {
            DepartureBeforeDialogMessage2 message = (DepartureBeforeDialogMessage2) commandMessage;
            // Validity, departure and arrival data, flight number and order are all copied.
            this.setValidEndTime(message.getValidEndTime());
            this.setDepartureAirport(message.getDepartureAirport());
            this.setDepartureTime(message.getDepartureTime());
            this.setDepartureCity(message.getDepartureCity());
            this.setArrivalCity(message.getArrivalCity());
            this.setArrivalAirport(message.getArrivalAirport());
            this.setFlightNo(message.getFlightNo());
            this.setOrder(message.getOrder());
            return true;
        } else {
            return false;
        }
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public long getDepartureTime() {
        return departureTime;
    }

    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public String getDepartureCity() {
        return departureCity;
    }
}
