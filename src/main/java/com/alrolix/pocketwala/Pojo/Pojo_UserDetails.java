/*
 * Holds an employee's numeric id and name as Gson maps them from the JSON keys EmpId and EmpName.
 */
package com.alrolix.pocketwala.Pojo;

import com.google.gson.annotations.SerializedName;

public class Pojo_UserDetails {

    @SerializedName("EmpId")
    private  int EmpId;

    @SerializedName("EmpName")
    private  String EmpName;

    public int getEmpId() {
        return EmpId;
    }

    public void setEmpId(int empId) {
        EmpId = empId;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }
}
