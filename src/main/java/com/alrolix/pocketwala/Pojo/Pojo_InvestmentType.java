/*
 * Gson model for one investment type, an id with its name, as returned in the list from
 * getInvestmentType.
 */
package com.alrolix.pocketwala.Pojo;

import com.google.gson.annotations.SerializedName;

public class Pojo_InvestmentType {

    /**
     * insertCustomer, updateCustomer and getCustReport take this id as InvestmentTypeId.
     */
    @SerializedName("InvestmentTypeId")
    private  int InvestmentTypeId ;

    @SerializedName("InvestmentType")
    private  String InvestmentType;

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
}
