/*
 * Declares the REST endpoints the student portal calls, as a Retrofit service interface whose
 * implementation Retrofit generates from these annotations. Each method returns an unexecuted Call
 * that the caller runs with execute or enqueue. Paths are relative and are resolved against the
 * base URL of the Retrofit instance from RetrofitClient, whose Gson converter turns JSON bodies
 * into the model types. Every method except studentLogin takes the session token as an
 * Authorization header argument, and many of them also send a fixed AppId:3 header alongside the
 * JSON content type.
 */
package com.dallatia.gcustudentportal.Interface;

import com.dallatia.gcustudentportal.model.AddTopicRequest;
import com.dallatia.gcustudentportal.model.AddTopicResponse;
import com.dallatia.gcustudentportal.model.AskQuestionRequest;
import com.dallatia.gcustudentportal.model.AttendancePercentage;
import com.dallatia.gcustudentportal.model.AttendanceResponse;
import com.dallatia.gcustudentportal.model.CheckMedialTypeResponse;
import com.dallatia.gcustudentportal.model.DocumentFilePathRequest;
import com.dallatia.gcustudentportal.model.DownloadStdyMaterialModel;
import com.dallatia.gcustudentportal.model.EventResponse;
import com.dallatia.gcustudentportal.model.ExamApplicationResponse;
import com.dallatia.gcustudentportal.model.ExamName;
import com.dallatia.gcustudentportal.model.ExamResult;
import com.dallatia.gcustudentportal.model.ExamTimeTable;
import com.dallatia.gcustudentportal.model.ExcessFeeDetailsresponse;
import com.dallatia.gcustudentportal.model.FeeReceiptResponse;
import com.dallatia.gcustudentportal.model.FileModel;
import com.dallatia.gcustudentportal.model.GetExamResponse;
import com.dallatia.gcustudentportal.model.GetFeeDetailsResponse;
import com.dallatia.gcustudentportal.model.GetMessageResponse;
import com.dallatia.gcustudentportal.model.GetProfileResponse;
import com.dallatia.gcustudentportal.model.GetStdyMaterialRequest;
import com.dallatia.gcustudentportal.model.LoginRequest;
import com.dallatia.gcustudentportal.model.LoginResponse;
import com.dallatia.gcustudentportal.model.MessageInboxItem;
import com.dallatia.gcustudentportal.model.MiscFeeTypeResponse;
import com.dallatia.gcustudentportal.model.OtpValidateResponse;
import com.dallatia.gcustudentportal.model.RegExamAppRequest;
import com.dallatia.gcustudentportal.model.ReplyRequest;
import com.dallatia.gcustudentportal.model.StudyMaterialResponse;
import com.dallatia.gcustudentportal.model.SubjectResponse;
import com.dallatia.gcustudentportal.model.SubjectsForRegularExamApplication;
import com.dallatia.gcustudentportal.model.SubjectsForSuppExamApplication;
import com.dallatia.gcustudentportal.model.SupportedMediaTypeResponse;
import com.dallatia.gcustudentportal.model.TimeTableResponse;
import com.dallatia.gcustudentportal.model.TopicListResponse;
import com.dallatia.gcustudentportal.model.UnReadTopicResponse;
import com.dallatia.gcustudentportal.model.UploadStdyMaterialResponse;
import com.dallatia.gcustudentportal.model.VoteRequest;
import com.dallatia.gcustudentportal.model.VotersResponse;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Obtain an implementation with RetrofitClient.getClient().create(Api.class); each method call
 * then builds a fresh Call for one request.
 */
public interface Api {

    /**
     * This is the only endpoint without an Authorization parameter, so it can be called before any
     * token is held; Gson serializes the LoginRequest into the JSON body.
     */
    @Headers({"Content-Type:application/json","AppId:3"})
    @POST("Student_Login")
    Call<LoginResponse> studentLogin(@Body LoginRequest loginRequest);


    /**
     * Query values are strings passed through unchanged, and Retrofit drops a query parameter
     * whose argument is null, so a null status omits the parameter instead of sending an empty
     * value.
     */
    @GET("api/msg/Get_Topics")
    @Headers("Content-Type:application/json")
    Call<TopicListResponse> getTopic(@Header("Authorization") String auth, @Query("subjectId") String subjectId, @Query("status") String status);

    @GET("api/msg/Get_UnRead_Topics")
    @Headers("Content-Type:application/json")
    Call<UnReadTopicResponse> getUnReadTopics(@Header("Authorization") String auth, @Query("courseId") String courseId, @Query("semId") String semId);

    /**
     * Here the app id travels as a query parameter chosen by the caller, not as the fixed AppId
     * header used by the api/stud endpoints.
     */
    @GET("api/NoticeEvent/NB_GetEvents_List")
    @Headers("Content-Type:application/json")
    Call<EventResponse> getEvents(@Header("Authorization") String auth, @Query("appId") String appId);

    /**
     * The date string is sent exactly as given, so its format must already match what the server
     * expects; nothing here converts it.
     */
    @GET ("api/stud/Get_Stud_Attendance_Details")
    @Headers({"Content-Type:application/json","AppId:3"})
    Call<AttendanceResponse> getAttendanceDetails(@Header("Authorization") String auth, @Query("Date") String date);

    /**
     * The reply is a bare JSON array, which Gson maps straight into the ArrayList; StartDate and
     * EndDate bound the range of days covered.
     */
    @GET ("api/stud/Get_Stud_Attendance_Percentage_Details")
    @Headers({"Content-Type:application/json","AppId:3"})
    Call<ArrayList<AttendancePercentage>> getAttendancePercentage(@Header("Authorization") String auth, @Query("StartDate") String startDate,@Query("EndDate") String endDate);

    @GET("api/stud/Get_TimeTable_With_date")
    @Headers({"Content-Type:application/json","AppId:3"})
    Call<TimeTableResponse> getTimeTable(@Header("Authorization") String auth, @Query("Date") String date);

    /**
     * Query names are sent exactly as written, so this one goes out as lower-case msgid while
     * other endpoints use MsgId.
     */
    @GET("api/msg/Get_Messages")
    @Headers("Content-Type:application/json")
    Call<GetMessageResponse> getMessage(@Header("Authorization") String auth, @Query("topicId") String topicId, @Query("msgid") String msgId);

    @Headers("Content-Type:application/json")
    @POST("api/msg/Add_Message")
    Call<OtpValidateResponse> askQuestion(@Header("Authorization") String auth, @Body AskQuestionRequest askQuestionRequest);

    @Multipart
    @POST("api/msg/Add_Doc_File")
    Call<UploadStdyMaterialResponse> addDocument(@Header("Authorization")String auth, @Part MultipartBody.Part file);

    /**
     * Several write endpoints here share UploadStdyMaterialResponse as their reply type, so the
     * same fields are read back after a reply, a vote or a read mark.
     */
    @Headers("Content-Type:application/json")
    @POST("api/msg/Add_New_ReplyMessage")
    Call<UploadStdyMaterialResponse> addReply(@Header("Authorization") String auth, @Body ReplyRequest replyRequest);

    @Headers("Content-Type:application/json")
    @POST("api/msg/Mark_Recomended")
    Call<UploadStdyMaterialResponse> voteMessage(@Header("Authorization") String auth, @Body VoteRequest voteRequest);

    @GET("api/msg/Get_Voters")
    @Headers("Content-Type:application/json")
    Call<VotersResponse> getVoters(@Header("Authorization") String auth, @Query("MsgId") String msgId, @Query("RMsgId") String rMsgId);

    @Headers("Content-Type:application/json")
    @POST("api/msg/Add_Topic")
    Call<AddTopicResponse> addTopic(@Header("Authorization") String auth, @Body AddTopicRequest addTopicRequest);

    /**
     * Marking as read is done with a GET that carries msgId; markReplyAsRead below calls the
     * matching endpoint for replies.
     */
    @GET("api/msg/Mark_Discussion_As_Read")
    @Headers("Content-Type:application/json")
    Call<UploadStdyMaterialResponse> markDiscussionAsRead(@Header("Authorization") String auth, @Query("msgId") String msgId);

    @GET("api/msg/Mark_DiscussionReplies_As_Read")
    @Headers("Content-Type:application/json")
    Call<UploadStdyMaterialResponse> markReplyAsRead(@Header("Authorization") String auth, @Query("msgId") String msgId);

    @GET("api/TimeTable/Get_Subjects")
    @Headers("Content-Type:application/json")
    Call<SubjectResponse> getSubjects(@Header("Authorization") String auth, @Query("Course") String course, @Query("Sem") String sem);

    /**
     * The body is a bare JSON number, which Gson parses into an Integer.
     */
    @GET("api/msg/Msg_IsRead")
    @Headers("Content-Type:application/json")
    Call<Integer> setMessageAsRead(@Header("Authorization") String auth, @Query("MsgId") String msgId);

    /**
     * The same GetStdyMaterialRequest body type drives both this listing call and
     * downloadStdyMaterial below.
     */
    @Headers("Content-Type:application/json")
    @POST("api/TimeTable/Get_StudyMaterial_Details")
    Call<StudyMaterialResponse> getStdymaterial(@Header("Authorization") String auth, @Body GetStdyMaterialRequest stdyMaterialRequest);

    /**
     * Gson parses the reply as JSON into DownloadStdyMaterialModel, so the endpoint must return a
     * JSON body rather than raw file bytes.
     */
    @Headers("Content-Type:application/json")
    @POST("api/TimeTable/Download_Study_Material")
    Call<DownloadStdyMaterialModel> downloadStdyMaterial(@Header("Authorization") String auth, @Body GetStdyMaterialRequest stdyMaterialRequest);


    @GET("api/TimeTable/Get_Supported_Media_Types")
    @Headers("Content-Type:application/json")
    Call<SupportedMediaTypeResponse> getSupportedMediaTypes(@Header("Authorization") String auth);

    /**
     * The FileModel is serialized to JSON and posted, and the reply is read as a
     * CheckMedialTypeResponse.
     */
    @Headers("Content-Type:application/json")
    @POST("api/TimeTable/Is_Media_Supported")
    Call<CheckMedialTypeResponse> checkMediaTypeSupport(@Header("Authorization") String auth, @Body FileModel fileModel);

    @GET("api/msg/SendMessageDetailsToUser")
    @Headers("Content-Type:application/json")
    Call<ArrayList<MessageInboxItem>> getReceivedMessages(@Header("Authorization") String auth, @Query("UserId") String userId);

    @GET("api/stud/Get_ExamForExamForExamResult")
    @Headers({"Content-Type:application/json","AppId:3"})
    Call<GetExamResponse> getExamForResult(@Header("Authorization") String auth);

    /**
     * The int examId is written as its decimal string in the query, so 12 is sent as ExamId=12.
     */
    @GET("api/stud/Get_ViewResult")
    @Headers({"Content-Type:application/json","AppId:3"})
    Call<ArrayList<ExamResult>> getExamResult(@Header("Authorization") String auth, @Query("ExamId") int examId);

    @GET("api/stud/Get_Exam_Name_for_ExamTimetable")
    @Headers({"Content-Type:application/json","AppId:3"})
    Call<ArrayList<ExamName>> getExamNameList(@Header("Authorization") String auth);

    @GET("api/stud/Get_ExamTimetable")
    @Headers({"Content-Type:application/json","AppId:3"})
    Call<ArrayList<ExamTimeTable>> getExamTimeTable(@Header("Authorization") String auth, @Query("ExamId") int examId);

    @GET("api/stud/Stud_Get_Profile_Details")
    @Headers({"Content-Type:application/json","AppId:3"})
    Call<GetProfileResponse> getProfile(@Header("Authorization") String auth);

    @GET("api/stud/Get_Stud_Fee_Details")
    @Headers({"Content-Type:application/json","AppId:3"})
    Call<GetFeeDetailsResponse> getFeeDetails(@Header("Authorization") String auth);

    @GET("api/stud/Get_Stud_Fee_Reciept_Details")
    @Headers({"Content-Type:application/json","AppId:3"})
    Call<FeeReceiptResponse> getFeeReceipt(@Header("Authorization") String auth, @Query("StudFeeId") String studFeeId, @Query("FeeName") String feeName);

    @Headers("Content-Type:application/json")
    @POST("api/stud/stud_LoadStudentAdjustFeeDetails")
    Call<ExcessFeeDetailsresponse> getExcessFeeDetails(@Header("Authorization") String auth, @Query("StudentId") String StudentId, @Query("FeeId") String FeeId);

    @Headers("Content-Type:application/json")
    @POST("api/stud/stud_LoadCautionDepositAdjustMiscFeeDetails")
    Call<ExcessFeeDetailsresponse> getCautionDepositAdjFee(@Header("Authorization") String auth, @Query("StudentId") String StudentId, @Query("FeeId") String FeeId);

    /**
     * Only StudentId is sent here; this update takes no FeeId.
     */
    @Headers("Content-Type:application/json")
    @POST("api/stud/stud_UpdateStudentFeeAdjustment")
    Call<ExcessFeeDetailsresponse> updateFeeAdj(@Header("Authorization") String auth, @Query("StudentId") String StudentId);

    @Headers("Content-Type:application/json")
    @POST("api/msg/Add_Document")
    Call<UploadStdyMaterialResponse> addDocumentPath(@Header("Authorization") String auth, @Body DocumentFilePathRequest documentFilePathRequest);

    /**
     * Reuses the ExamName element type of getExamNameList, but narrows the list with an ExamId
     * parameter.
     */
    @GET("api/stud/Get_ExamForExamApplication")
    @Headers({"Content-Type:application/json","AppId:3"})
    Call<ArrayList<ExamName>> getExamNameForApplication(@Header("Authorization") String auth, @Query("ExamId") int examId);

    /**
     * The regular and supplementary subject lists are both keyed by examGroupId but are parsed
     * into separate element types.
     */
    @GET("api/stud/Get_SubjectsForExamApplication")
    @Headers({"Content-Type:application/json","AppId:3"})
    Call<ArrayList<SubjectsForRegularExamApplication>> getSubjectsForRegularExamApplication(@Header("Authorization") String auth, @Query("examGroupId") int examGroupId);

    @GET("api/stud/Get_SubjectsForSuplementaryExamApplication")
    @Headers({"Content-Type:application/json","AppId:3"})
    Call<ArrayList<SubjectsForSuppExamApplication>> getSubForSuppExamApplication(@Header("Authorization") String auth, @Query("examGroupId") int examGroupId);

    /**
     * The RegExamAppRequest is sent as the JSON body, together with the same AppId header as the
     * other api/stud calls.
     */
    @Headers({"Content-Type:application/json","AppId:3"})
    @POST("api/stud/Exam_ApplicationSubmit")
    Call<ExamApplicationResponse> submitRegularExamApplication(@Header("Authorization") String auth, @Body RegExamAppRequest regExamAppRequest);

    /**
     * Unlike the other api/stud GET calls, this one sends no AppId header.
     */
    @GET("api/stud/stud_GetFeeMasterType3FeeAssociation23")
    @Headers("Content-Type:application/json")
    Call<ArrayList<MiscFeeTypeResponse>> getMiscFeeType(@Header("Authorization") String auth);
}
