/*
 * Gson model for one customer record as the customer endpoints return it. It pairs the customer's
 * scheme, amount and contact fields with the employee who owns the record and the record's
 * investment type. Each field is read from and written to the JSON key named in its
 * SerializedName. A key missing from the response leaves 0 in int and double fields and null in
 * strings.
 */
package com.alrolix.pocketwala.Pojo;

import com.google.gson.annotations.SerializedName;

public class Pojo_CustomerDetails {

    /**
     * CustId is the key that getCustDetails, updateCustomer and deleteCustomer in UserServices
     * take.
     */
    @SerializedName("CustId")
    private  int CustId;

    /**
     * EmpId ties the record to the employee whose id the customer queries in UserServices filter
     * on.
     */
    @SerializedName("EmpId")
    private  int EmpId;

    /**
     * Date is kept as the raw string the server sends; nothing here parses it.
     */
    @SerializedName("Date")
    private  String Date;

    @SerializedName("SchemeName")
    private  String SchemeName;

    @SerializedName("SchemeAmount")
    private  double SchemeAmount;

    @SerializedName("CustName")
    private  String CustName;

    @SerializedName("CustMobileNo")
    private  String CustMobileNo;

    @SerializedName("CustAadharNo")
    private  String CustAadharNo;

    @SerializedName("CustAddress")
    private  String CustAddress;

    @SerializedName("EmpName")
    private  String EmpName;

    @SerializedName("MobileNo")
    private  String MobileNo ;

    @SerializedName("Status")
    private  String Status ;

    /**
     * InvestmentTypeId holds the same id as Pojo_InvestmentType, and InvestmentType holds that
     * type's name beside it.
     */
    @SerializedName("InvestmentTypeId")
    private  int InvestmentTypeId ;

    @SerializedName("InvestmentType")
    private  String InvestmentType;

    /**
     * SIPType is an int that insertCustomer and updateCustomer send unchanged as the SIPType form
     * field.
     */
    @SerializedName("SIPType")
    private  int SIPType;

    public int getCustId() {
        return CustId;
    }

    public void setCustId(int custId) {
        CustId = custId;
    }

    public int getEmpId() {
        return EmpId;
    }

    public void setEmpId(int empId) {
        EmpId = empId;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String schemeName) {
        SchemeName = schemeName;
    }

    public double getSchemeAmount() {
        return SchemeAmount;
    }

    public void setSchemeAmount(double schemeAmount) {
        SchemeAmount = schemeAmount;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getCustMobileNo() {
        return CustMobileNo;
    }

    public void setCustMobileNo(String custMobileNo) {
        CustMobileNo = custMobileNo;
    }

    public String getCustAadharNo() {
        return CustAadharNo;
    }

    public void setCustAadharNo(String custAadharNo) {
        CustAadharNo = custAadharNo;
    }

    public String getCustAddress() {
        return CustAddress;
    }

    public void setCustAddress(String custAddress) {
        CustAddress = custAddress;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public int getInvestmentTypeId() {
        return InvestmentTypeId;
    }

    public void setInvestmentTypeId(int investmentTypeId) {
        InvestmentTypeId = investmentTypeId;
    }

    public String getInvestmentType() {
        return InvestmentType;
    }

    public void setInvestmentType(String investmentType) {
        InvestmentType = investmentType;
    }

    public int getSIPType() {
        return SIPType;
    }

    public void setSIPType(int SIPType) {
        this.SIPType = SIPType;
    }
}
