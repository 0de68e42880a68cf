/*
 * Holds the outbound leg of a trip as a plain mutable bean. Every field starts as null and is
 * filled and read only through its setter and getter, with no checks or conversion in between.
 * Airport codes, city and country IDs, flight numbers and times are kept as raw strings. Names,
 * airline, destination and takeoff details are lists of Area. Besides the overall departure and
 * arrival, separate fields hold the first arrival airport and the last departure city, country,
 * time and flight number, so one object can describe a trip with a connection.
 */
package com.huawei.skytone.support.data.model.compose;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 去程
 * </p>
 **/
@Keep
public class GoJourney implements Serializable {

    /**
     * Fixed serialization version. Changing it, or changing the fields in an incompatible way,
     * stops earlier serialized GoJourney objects from being read back.
     */
    private static final long serialVersionUID = 3074240322242457688L;

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it also changes this
     * object. It is null until setAirline is called.
     */
    public List<Area> getAirline() {
        return airline;
    }

    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public List<Area> getArrivalAirportName() {
        return arrivalAirportName;
    }

    public String getArrivalCityID() {
        return arrivalCityID;
    }

    public String getArrivalCountryID() {
        return arrivalCountryID;
    }

    /**
     * Times are returned exactly as stored. Nothing here parses or checks their format, so
     * comparing or ordering them is left to the caller.
     */
    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDepartAirport() {
        return departAirport;
    }

    public List<Area> getDepartureAirportName() {
        return departureAirportName;
    }

    public String getDepartureCityID() {
        return departureCityID;
    }

    public String getDepartureCountryID() {
        return departureCountryID;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public List<Area> getDestination() {
        return destination;
    }

    /**
     * Kept apart from arrivalAirport so the first landing airport and the final one can differ.
     * Nothing here keeps the two in step.
     */
    public String getFirstArrivalAirport() {
        return firstArrivalAirport;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getLastDepartureCityID() {
        return lastDepartureCityID;
    }

    public String getLastDepartureCountryID() {
        return lastDepartureCountryID;
    }

    public String getLastDepartureTime() {
        return lastDepartureTime;
    }

    public String getLastFlightNumber() {
        return lastFlightNumber;
    }

    public List<Area> getTakeoff() {
        return takeoff;
    }

    /**
     * Stores the caller's list reference as given, including null. Later changes to that list show
     * through getAirline.
     */
    public void setAirline(List<Area> airline) {
        this.airline = airline;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public void setArrivalAirportName(List<Area> arrivalAirportName) {
        this.arrivalAirportName = arrivalAirportName;
    }

    public void setArrivalCityID(String arrivalCityID) {
        this.arrivalCityID = arrivalCityID;
    }

    public void setArrivalCountryID(String arrivalCountryID) {
        this.arrivalCountryID = arrivalCountryID;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setDepartAirport(String departAirport) {
        this.departAirport = departAirport;
    }

    public void setDepartureAirportName(List<Area> departureAirportName) {
        this.departureAirportName = departureAirportName;
    }

    public void setDepartureCityID(String departureCityID) {
        this.departureCityID = departureCityID;
    }

    public void setDepartureCountryID(String departureCountryID) {
        this.departureCountryID = departureCountryID;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDestination(List<Area> destination) {
        this.destination = destination;
    }

    public void setFirstArrivalAirport(String firstArrivalAirport) {
        this.firstArrivalAirport = firstArrivalAirport;
    }

    /**
     * flightNumber and lastFlightNumber are set separately. Nothing here copies one into the
     * other, so both may need setting.
     */
    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setLastDepartureCityID(String lastDepartureCityID) {
        this.lastDepartureCityID = lastDepartureCityID;
    }

    public void setLastDepartureCountryID(String lastDepartureCountryID) {
        this.lastDepartureCountryID = lastDepartureCountryID;
    }

    /**
     * No ordering check against departureTime is made, and the two strings are stored
     * independently.
     */
    public void setLastDepartureTime(String lastDepartureTime) {
        this.lastDepartureTime = lastDepartureTime;
    }

    public void setLastFlightNumber(String lastFlightNumber) {
        this.lastFlightNumber = lastFlightNumber;
    }

    public void setTakeoff(List<Area> takeoff) {
        this.takeoff = takeoff;
    }

    /**
     * 去程航空公司
     */
    private List<Area> airline;

    /**
     * 去程到达机场三字码
     */
    private String arrivalAirport;

    /**
     * 去程到达机场名称
     */
    private List<Area> arrivalAirportName;

    /**
     * 去程到达城市
     */
    private String arrivalCityID;

    /**
     * 去程到达城市所属国家
     */
    private String arrivalCountryID;

    /**
     * 去程到达时间
     */
    private String arrivalTime;

    /**
     * 去程起飞机场三字码
     */
    private String departAirport;

    /**
     * 去程起飞机场
     */
    private List<Area> departureAirportName;

    /**
     * 去程起飞城市
     */
    private String departureCityID;

    /**
     * 去程起飞城市所属国家
     */
    private String departureCountryID;

    /**
     * 去程起飞时间
     */
    private String departureTime;

    /**
     * 去程目的地
     */
    private List<Area> destination;

    /**
     * 第一程到达机场三字码
     */
    private String firstArrivalAirport;

    /**
     * 去程航班号
     */
    private String flightNumber;

    /**
     * 去程转机者最后起飞城市
     */
    private String lastDepartureCityID;

    /**
     * 去程转机者最后起飞城市所属国家
     */
    private String lastDepartureCountryID;

    /**
     * 去程中最晚一程飞机起飞时间
     */
    private String lastDepartureTime;

    /**
     * 去程转机者最后一次航班号
     */
    private String lastFlightNumber;

    /**
     * 去程第一次起飞机场详细信息
     */
    private List<Area> takeoff;
}
