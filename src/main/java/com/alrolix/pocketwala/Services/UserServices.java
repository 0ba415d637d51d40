/*
 * Retrofit interface declaring the app's HTTP endpoints for employee login and profile, customer
 * records, investment types, app version and notifications. Retrofit turns each method into a
 * Call, which the caller runs with execute or enqueue. The response body is converted into the
 * declared type; Void discards the body, and Integer results are read from it. FormUrlEncoded
 * methods send each @Field as a name=value pair, while GET methods place their arguments into the
 * URL path.
 */
package com.alrolix.pocketwala.Services;

import com.alrolix.pocketwala.Pojo.Pojo_AppDetails;
import com.alrolix.pocketwala.Pojo.Pojo_CustomerDetails;
import com.alrolix.pocketwala.Pojo.Pojo_InvestmentType;
import com.alrolix.pocketwala.Pojo.Pojo_UNotification;
import com.alrolix.pocketwala.Pojo.Pojo_UserDetails;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UserServices {


    /**
     * Sends MobileNo and Password as form fields and expects one Pojo_UserDetails object back.
     */
    @FormUrlEncoded
    @POST("SelectEmpLogin")
    Call<Pojo_UserDetails> login(@Field("MobileNo")String MobileNo,@Field("Password")String Password);

    @GET("SelectEmpLoginByEmpId/{EmpId}")
    Call<Pojo_UserDetails> getEmpDetails(@Path("EmpId")int EmpId);

    @Multipart
    @POST("uploadEmpPhoto")
    Call<ResponseBody> uploadEmpPhoto(
            @Part MultipartBody.Part image,
            @Part("description") RequestBody description);

    @Multipart
    @POST("uploadEmpAadharPhoto")
    Call<ResponseBody> uploadEmpAdharCard(
            @Part MultipartBody.Part image,
            @Part("description") RequestBody description);

    /**
     * MyFirebaseMessagingService calls this to store the messaging token, passing the same id as
     * EmpId and UserId.
     */
    @FormUrlEncoded
    @POST("Update_ReferenceNumber")
    Call<Void> Update_RefId(
            @Field("EmpId") int EmpId,
            @Field("ReferenceNumber")String ReferenceNumber,
            @Field("UserId")int UserId
    );

    @FormUrlEncoded
    @POST("Update_Employee")
    Call<Integer> updateEmp(
            @Field("EmpId")int EmpId,
            @Field("EmpName")String EmpName,
            @Field("MobileNo")String MobileNo,
            @Field("AadharNo")String AadharNo,
            @Field("Address")String Address,
            @Field("Password")String Password,
            @Field("BankName")String BankName,
            @Field("BankBranch")String BankBranch,
            @Field("BankAccountNo")String BankAccountNo,
            @Field("BankIFSCCode")String BankIFSCCode
    );

    @FormUrlEncoded
    @POST("Insert_Employee")
    Call<Integer> insertEmp(
            @Field("EmpName")String EmpName,
            @Field("MobileNo")String MobileNo,
            @Field("AadharNo")String AadharNo,
            @Field("Address")String Address,
            @Field("Password")String Password
    );

    /**
     * MobileNo goes into the URL path rather than a form field, and the reply is read as a
     * Pojo_UserDetails.
     */
    @GET("CheckMobileNo/{MobileNo}")
    Call<Pojo_UserDetails> CheckMobileNoAlreadyExist(@Path("MobileNo")String MobileNo);

    /**
     * Numbers are sent through toString, so a SchemeAmount of 1500 goes out as SchemeAmount=1500.0
     * and a SIPType of 2 as SIPType=2.
     */
    @FormUrlEncoded
    @POST("Insert_Customer")
    Call<Integer> insertCustomer(
            @Field("EmpId")int EmpId,
            @Field("SchemeName") String SchemeName,
            @Field("SchemeAmount") double SchemeAmount,
            @Field("CustName") String CustName,
            @Field("CustMobileNo") String CustMobileNo,
            @Field("CustAadharNo") String CustAadharNo,
            @Field("CustAddress") String CustAddress,
            @Field("InvestmentTypeId") int InvestmentTypeId,
            @Field("SIPType") int SIPType

    );

    @FormUrlEncoded
    @POST("Update_Customer")
    Call<Integer> updateCustomer(
            @Field("CustId")int CustId,
            @Field("EmpId")int EmpId,
            @Field("SchemeName") String SchemeName,
            @Field("SchemeAmount") double SchemeAmount,
            @Field("CustName") String CustName,
            @Field("CustMobileNo") String CustMobileNo,
            @Field("CustAadharNo") String CustAadharNo,
            @Field("CustAddress") String CustAddress,
            @Field("InvestmentTypeId") int InvestmentTypeId,
            @Field("SIPType") int SIPType
    );

    @FormUrlEncoded
    @POST("Delete_Customer")
    Call<Void> deleteCustomer(
            @Field("CustId")int CustId,
            @Field("EmpId")int EmpId
    );

    /**
     * Path values are URL-encoded, so a slash inside a date string becomes %2F within its segment
     * instead of starting a new segment.
     */
    @GET("SelectCustomers/{EmpId}/{DateFrom}/{DateTo}")
    Call<List<Pojo_CustomerDetails>> getCust(
            @Path("EmpId")int EmpId,
            @Path("DateFrom")String DateFrom,
            @Path("DateTo")String DateTo
    );

    @GET("SelectTopCustomers/{EmpId}")
    Call<List<Pojo_CustomerDetails>> getTopFiveCust(
            @Path("EmpId")int EmpId
    );

    @GET("SelectCustomersByCustId/{CustId}")
    Call<Pojo_CustomerDetails> getCustDetails(
            @Path("CustId")int CustId
    );

    /**
     * Arguments fill the path in order. For example, getCustReport(5, 2, from, to, 1) requests
     * SelectCustomersConfirmed/5/2/from/to/1, with the two date strings in place of from and to.
     */
    @GET("SelectCustomersConfirmed/{EmpId}/{InvestmentTypeId}/{DateFrom}/{DateTo}/{tintOptionMode}")
    Call<List<Pojo_CustomerDetails>> getCustReport(
            @Path("EmpId")int EmpId,
            @Path("InvestmentTypeId")int InvestmentTypeId,
            @Path("DateFrom")String DateFrom,
            @Path("DateTo")String DateTo,
            @Path("tintOptionMode")int tintOptionMode
    );

    @GET("SelectInvestmentType")
    Call<List<Pojo_InvestmentType>> getInvestmentType(
    );

    @GET("SelectAppDetails/{AppVersion}")
    Call<Pojo_AppDetails> getAppDetails(
            @Path("AppVersion")String AppVersion
    );

    @GET("Select_Notifications/{DateFrom}/{DateTo}")
    Call<List<Pojo_UNotification>> getNotification(
            @Path("DateFrom")String DateFrom,
            @Path("DateTo")String DateTo
    );
}
