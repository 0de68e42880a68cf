/*
 * Holds the return leg of a trip as a mutable bean whose fields all carry a return prefix. The
 * class is package-private, so only code in this package can name it. Each field is null until its
 * setter runs. Setters store values as given and getters hand them back unchanged, with codes, IDs
 * and times as strings and names, airline, destination and departure airport as lists of Area.
 * Separate fields track the first arrival airport and the last departure city, country, time and
 * flight number of a return trip with a connection.
 */
package com.huawei.skytone.support.data.model.compose;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 *     返程
 * </p>
 **/
@Keep
class ReturnJourney implements Serializable {

    /**
     * Fixed serialization version for this class. Keeping it stable lets earlier serialized return
     * journeys still load, as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -3789141050263271123L;

    /**
     * Returns the stored list reference itself, so edits a caller makes reach this object
     * directly.
     */
    public List<Area> getReturnAirline() {
        return returnAirline;
    }

    /**
     * Kept as its own list alongside returnArrivalAirportName and returnDeparture. Nothing here
     * ties it to either.
     */
    public List<Area> getReturnAirportName() {
        return returnAirportName;
    }

    public String getReturnArrivalAirport() {
        return returnArrivalAirport;
    }

    public List<Area> getReturnArrivalAirportName() {
        return returnArrivalAirportName;
    }

    public String getReturnArrivalCityID() {
        return returnArrivalCityID;
    }

    public String getReturnArrivalCountryID() {
        return returnArrivalCountryID;
    }

    /**
     * Note the lowercase t in Arrivaltime. The getter, setter and field all share this spelling,
     * so any code or mapping that relies on the name must use it exactly.
     */
    public String getReturnArrivaltime() {
        return returnArrivaltime;
    }

    public String getReturnDepartAirport() {
        return returnDepartAirport;
    }

    public List<Area> getReturnDeparture() {
        return returnDeparture;
    }

    public String getReturnDepartureCityID() {
        return returnDepartureCityID;
    }

    public String getReturnDepartureCountryID() {
        return returnDepartureCountryID;
    }

    /**
     * Read together with returnDepartureLastCountryID and returnLastFlightNumber to describe the
     * final leg of a connecting return. All three are set independently and may be left null.
     */
    public String getReturnDepartureLastCityID() {
        return returnDepartureLastCityID;
    }

    public String getReturnDepartureLastCountryID() {
        return returnDepartureLastCountryID;
    }

    public String getReturnDepartureTime() {
        return returnDepartureTime;
    }

    public List<Area> getReturnDestination() {
        return returnDestination;
    }

    public String getReturnFirstArrivalAirport() {
        return returnFirstArrivalAirport;
    }

    public String getReturnFlightNumber() {
        return returnFlightNumber;
    }

    /**
     * Returned as stored. No parsing or comparison with returnDepartureTime happens in this class.
     */
    public String getReturnLastDepartureTime() {
        return returnLastDepartureTime;
    }

    public String getReturnLastFlightNumber() {
        return returnLastFlightNumber;
    }

    /**
     * Stores the reference, so later changes the caller makes to that list appear in
     * getReturnAirline.
     */
    public void setReturnAirline(List<Area> returnAirline) {
        this.returnAirline = returnAirline;
    }

    public void setReturnAirportName(List<Area> returnAirportName) {
        this.returnAirportName = returnAirportName;
    }

    public void setReturnArrivalAirport(String returnArrivalAirport) {
        this.returnArrivalAirport = returnArrivalAirport;
    }

    public void setReturnArrivalAirportName(List<Area> returnArrivalAirportName) {
        this.returnArrivalAirportName = returnArrivalAirportName;
    }

    public void setReturnArrivalCityID(String returnArrivalCityID) {
        this.returnArrivalCityID = returnArrivalCityID;
    }

    public void setReturnArrivalCountryID(String returnArrivalCountryID) {
        this.returnArrivalCountryID = returnArrivalCountryID;
    }

    public void setReturnArrivaltime(String returnArrivaltime) {
        this.returnArrivaltime = returnArrivaltime;
    }

    public void setReturnDepartAirport(String returnDepartAirport) {
        this.returnDepartAirport = returnDepartAirport;
    }

    /**
     * The list reference is stored as given, including null, with no copy.
     */
    public void setReturnDeparture(List<Area> returnDeparture) {
        this.returnDeparture = returnDeparture;
    }

    public void setReturnDepartureCityID(String returnDepartureCityID) {
        this.returnDepartureCityID = returnDepartureCityID;
    }

    public void setReturnDepartureCountryID(String returnDepartureCountryID) {
        this.returnDepartureCountryID = returnDepartureCountryID;
    }

    public void setReturnDepartureLastCityID(String returnDepartureLastCityID) {
        this.returnDepartureLastCityID = returnDepartureLastCityID;
    }

    public void setReturnDepartureLastCountryID(String returnDepartureLastCountryID) {
        this.returnDepartureLastCountryID = returnDepartureLastCountryID;
    }

    public void setReturnDepartureTime(String returnDepartureTime) {
        this.returnDepartureTime = returnDepartureTime;
    }

    public void setReturnDestination(List<Area> returnDestination) {
        this.returnDestination = returnDestination;
    }

    /**
     * Independent of returnArrivalAirport. On a direct return, the caller decides whether both
     * hold the same code.
     */
    public void setReturnFirstArrivalAirport(String returnFirstArrivalAirport) {
        this.returnFirstArrivalAirport = returnFirstArrivalAirport;
    }

    public void setReturnFlightNumber(String returnFlightNumber) {
        this.returnFlightNumber = returnFlightNumber;
    }

    /**
     * Like the other time setters, accepts any string and does not validate its format.
     */
    public void setReturnLastDepartureTime(String returnLastDepartureTime) {
        this.returnLastDepartureTime = returnLastDepartureTime;
    }

    public void setReturnLastFlightNumber(String returnLastFlightNumber) {
        this.returnLastFlightNumber = returnLastFlightNumber;
    }

    /**
     * 返程航空公司
     */
    private List<Area> returnAirline;

    /**
     * 返程机场名称
     */
    private List<Area> returnAirportName;

    /**
     * 返程到达机场三字码
     */
    private String returnArrivalAirport;

    /**
     * 返程到达机场名称
     */
    private List<Area> returnArrivalAirportName;

    /**
     * 返程到达城市
     */
    private String returnArrivalCityID;

    /**
     * 返程到达城市所属国家
     */
    private String returnArrivalCountryID;

    /**
     * 返程到达时间
     */
    private String returnArrivaltime;

    /**
     * 返程起飞机场三字码
     */
    private String returnDepartAirport;

    /**
     * 返程起飞机场
     */
    private List<Area> returnDeparture;

    /**
     * 返程起飞城市
     */
    private String returnDepartureCityID;

    /**
     * 返程起飞城市所属国家
     */
    private String returnDepartureCountryID;

    /**
     * 转机者最后起飞城市
     */
    private String returnDepartureLastCityID;

    /**
     * 最后起飞城市所属国家
     */
    private String returnDepartureLastCountryID;

    /**
     * 返程起飞时间
     */
    private String returnDepartureTime;

    /**
     * 返程目的地
     */
    private List<Area> returnDestination;

    /**
     * 返程第一程到达机场三字码
     */
    private String returnFirstArrivalAirport;

    /**
     * 返程航班号
     */
    private String returnFlightNumber;

    /**
     * 返程中最晚一程飞机起飞时间
     */
    private String returnLastDepartureTime;

    /**
     * 转机者最后一次航班号
     */
    private String returnLastFlightNumber;
}
