/*
 * Declares the Retrofit service that the app uses to reach its backend. Each method maps to one
 * HTTP request and returns an unstarted Call, which the caller must execute or enqueue. Nearly
 * every method POSTs a form-encoded body to a path under /index.php/admin/WEBSERVICES. That body
 * carries an APIKEY field plus the fields for that request. The configured converter then turns
 * the reply into the declared model class, while ResponseBody returns leave the bytes unparsed. A
 * few GET methods send query strings to other paths instead. Several paths are declared more than
 * once with different response types, so the caller chooses the method by the shape it wants back.
 */
package com.CALVAFEN.retrofit;

import com.CALVAFEN.Registrar.activity.AppReq_Edit_Model;
import com.CALVAFEN.Registrar.activity.ApproveModel;
import com.CALVAFEN.Registrar.activity.Approve_Requition_Model;
import com.CALVAFEN.Registrar.activity.ClassListModel;
import com.CALVAFEN.Registrar.activity.ClassRoomModel;
import com.CALVAFEN.Registrar.activity.FeesModel;
import com.CALVAFEN.Registrar.activity.GetBranch;
import com.CALVAFEN.Registrar.activity.SubmitModel;
import com.CALVAFEN.Student.model.AcademicDate;
import com.CALVAFEN.Student.model.AssigModel;
import com.CALVAFEN.Student.model.AttListModel;
import com.CALVAFEN.Student.model.AttModel;
import com.CALVAFEN.Student.model.BonafideCertifict;
import com.CALVAFEN.Student.model.BonafiedCertiListModel;
import com.CALVAFEN.Student.model.BusRouteModel;
import com.CALVAFEN.Student.model.CertiListModel;
import com.CALVAFEN.Student.model.FeedbackCatModel;
import com.CALVAFEN.Student.model.FeesStructure;
import com.CALVAFEN.Student.model.ForgotModel;
import com.CALVAFEN.Student.model.GetFeedbackDetails;
import com.CALVAFEN.Student.model.IssueBookModel;
import com.CALVAFEN.Student.model.LeaveListModel;
import com.CALVAFEN.Student.model.LoginModel;
import com.CALVAFEN.Student.model.MarksheetModel;
import com.CALVAFEN.Student.model.MissionAndVissionModel;
import com.CALVAFEN.Student.model.Notice;
import com.CALVAFEN.Student.model.NoticeListModel;
import com.CALVAFEN.Student.model.ProfileModel;
import com.CALVAFEN.Student.model.ResultModel;
import com.CALVAFEN.Student.model.SearchBookModel;
import com.CALVAFEN.Student.model.StatusModel;
import com.CALVAFEN.Student.model.StuAllCertificate;
import com.CALVAFEN.Student.model.StuAttModel;
import com.CALVAFEN.Student.model.StuLectureModel;
import com.CALVAFEN.Student.model.StuLogsModel;
import com.CALVAFEN.Student.model.StuLogsModelNew;
import com.CALVAFEN.Student.model.VtListModel;
import com.CALVAFEN.Student.model.VtLocationModel;
import com.CALVAFEN.Student.model.WebviewModel;
import com.CALVAFEN.Student.model.getSubjectModel;
import com.CALVAFEN.Student.model.stuFeeModel;
import com.CALVAFEN.Student.model.stuQuesModel;
import com.CALVAFEN.canteen.CanteenModel;
import com.CALVAFEN.canteen.ViewCanteenModel;
import com.CALVAFEN.director.model.ApproveBonafiedModel;
import com.CALVAFEN.director.model.ApproveCCModel;
import com.CALVAFEN.director.model.ApproveTCModel;
import com.CALVAFEN.director.model.ApproveVtCertificateModel;
import com.CALVAFEN.director.model.Class_Monitoring_Model;
import com.CALVAFEN.director.model.CompensatoryReqModel;
import com.CALVAFEN.director.model.CompiledLeaveRecordModel;
import com.CALVAFEN.director.model.CompositReqModel;
import com.CALVAFEN.director.model.Credit_model;
import com.CALVAFEN.director.model.EmployeeListModel;
import com.CALVAFEN.director.model.EngagedOtherModels;
import com.CALVAFEN.director.model.Manage_leave;
import com.CALVAFEN.director.model.Models;
import com.CALVAFEN.director.model.StaffLeaveAppModel;
import com.CALVAFEN.director.model.StudentLeaveModel;
import com.CALVAFEN.director.model.ViewCredit_model;
import com.CALVAFEN.gift.model.GiftFoemModel;
import com.CALVAFEN.gift.model.GiftModel;
import com.CALVAFEN.hod.model.CommentModel;
import com.CALVAFEN.hod.model.ComplainModel;
import com.CALVAFEN.hod.model.ForwardCommentModel;
import com.CALVAFEN.hod.model.HodStudentModel;
import com.CALVAFEN.location.StatusModelLocation;
import com.CALVAFEN.regional.RegLeaveListModel;
import com.CALVAFEN.teacher.studantAttandance.StuDataModel;
import com.CALVAFEN.teacher.studantAttandance.fragment.DepartModel;
import com.CALVAFEN.teacher.studantAttandance.fragment.ReequisitonListModel;
import com.CALVAFEN.teacher.studantAttandance.model.CompensenTory_Model;
import com.CALVAFEN.teacher.studantAttandance.model.ComplaintListModel;
import com.CALVAFEN.teacher.studantAttandance.model.CourceBranch;
import com.CALVAFEN.teacher.studantAttandance.model.EmployeeModel;
import com.CALVAFEN.teacher.studantAttandance.model.FactLeaveBalance;
import com.CALVAFEN.teacher.studantAttandance.model.FactLeaveListModel;
import com.CALVAFEN.teacher.studantAttandance.model.FactLogsModel;
import com.CALVAFEN.teacher.studantAttandance.model.FactProfileModel;
import com.CALVAFEN.teacher.studantAttandance.model.GatepassListModel;
import com.CALVAFEN.teacher.studantAttandance.model.ManageEnrollModel;
import com.CALVAFEN.teacher.studantAttandance.model.PrintMOdel;
import com.CALVAFEN.teacher.studantAttandance.model.RequistionModel;
import com.CALVAFEN.teacher.studantAttandance.model.SalarySheetModel;
import com.CALVAFEN.teacher.studantAttandance.model.SubjectModel;
import com.CALVAFEN.teacher.studantAttandance.model.getLectureListModel;
import com.CALVAFEN.test.Get_version_code;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InterfaceApi {

    /**
     * Sends USERNAME and PASSWORD as plain form fields next to APIKEY. The caller sees success or
     * rejection only through the fields the converter fills in LoginModel, or through a null body
     * on an HTTP error status.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/login")
    Call<LoginModel>Login(@Field("APIKEY") String APIKEY,
                          @Field("USERNAME") String USERNAME,
                          @Field("PASSWORD") String PASSWORD);
    /**
     * The return type is the raw ResponseBody, so no converter runs. The caller must read the body
     * and close it, or the connection is not released. EMP_ID and TOKENNO travel together in one
     * form body.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/notification_add")
    Call<ResponseBody> notification_add(@Field("APIKEY") String APIKEY,
                                        @Field("EMP_ID") String EMP_ID,
                                        @Field("TOKENNO") String TOKENNO);
    /**
     * Only APIKEY and USERNAME are sent, so the caller cannot narrow the request further.
     * Everything the caller learns comes from the ForgotModel that the converter builds from the
     * reply.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/forGetpassword")
    Call<ForgotModel>forGetpassword(@Field("APIKEY") String APIKEY,
                                    @Field("USERNAME") String USERNAME);

    /**
     * NEWPASSWORD and CONFIRMPASSWORD go as two separate fields exactly as passed. This method
     * does not compare them, so any match check happens before the call or on the server.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/change_password")
    Call<StatusModel>changePwd(@Field("APIKEY") String APIKEY,
                               @Field("EMPID") String EMPID,
                               @Field("NEWPASSWORD") String NEWPASSWORD,
                               @Field("CONFIRMPASSWORD") String CONFIRMPASSWORD);

    /**
     * The body holds only APIKEY and OTPKEY, with no employee or student id. Whatever context the
     * check needs is not supplied by this request.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/checkOtp")
    Call<StatusModel>checkOTP(@Field("APIKEY") String APIKEY,
                              @Field("OTPKEY") String OTPKEY);

    /**
     * The two date strings go out unchanged, because this method does no formatting. The caller
     * must build them in whatever form the endpoint parses. Note the STUDENTID key here, where
     * other student calls use STUID or STDID.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getAttDetail")
    Call<StuLogsModel>getStuAttLog(@Field("APIKEY") String APIKEY,
                                   @Field("STUDENTID") String STUDENTID,
                                   @Field("SEARCHDATEFROM") String SEARCHDATEFROM,
                                   @Field("SEARCHDATETO") String SEARCHDATETO);

    /**
     * Uses STUID, FROMDATE and TODATE plus a lowercase semester key. Form keys are matched
     * exactly, so semester and SEMESTER are different fields to the receiver.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/stu_attendance_newone")
    Call<StuLogsModelNew>stu_attendance_newone(@Field("APIKEY") String APIKEY,
                                               @Field("STUID") String STUID,
                                               @Field("FROMDATE") String FROMDATE,
                                               @Field("TODATE") String TODATE,
                                               @Field("semester") String semester);

    /**
     * Asks for overall attendance by STUDENTID and SEMESTER. It returns StuAttModel, the only
     * method here parsed into that type.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/GetstudentOverAll ")
    Call<StuAttModel>stuAtt(@Field("APIKEY") String APIKEY,
                            @Field("STUDENTID") String STUDENTID,
                            @Field("SEMESTER") String SEMESTER);


    /**
     * Sends only STUID. The reply is parsed into AttModel, the same class getStuAttSub fills, so a
     * change to AttModel affects both calls.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/stuAttDetForFaculty")
    Call<AttModel>getStuAttDetails(@Field("APIKEY") String APIKEY,
                                   @Field("STUID") String STUID);

    /**
     * MONTH and YEAR are separate strings, and SUBJECT narrows the result to one subject. All five
     * fields are positional Strings, so swapping two arguments still compiles and quietly sends
     * the wrong values.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/stuSubjectAtt")
    Call<AttListModel>getAttListForMonth(@Field("APIKEY") String APIKEY,
                                         @Field("STUID") String STUID, @Field("SUBJECT") String SUBJECT,
                                         @Field("MONTH") String MONTH, @Field("YEAR") String YEAR);

    /**
     * Sends no filter at all, unlike getStuNoticeList, which also sends notice_type. It parses
     * into Notice rather than NoticeListModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/studentNotice")
    Call<Notice>studentNotice(@Field("APIKEY") String APIKEY);

    /**
     * EMPID and TYPE are sent as given. ComplainModel is also the return type of forwardMessage
     * and sendReply, so all three replies share one parser shape.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/ComplaintRequest")
    Call<ComplainModel>getComplainList(@Field("APIKEY") String APIKEY,
                                       @Field("EMPID") String EMPID,
                                       @Field("TYPE") String TYPE);

    /**
     * Shares its path and all three field names with getFactProfile. The two requests are
     * identical on the wire and differ only in which class the converter fills. The caller must
     * pick the method whose model matches the reply it expects for the TYPE it sends.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getProfile")
    Call<ProfileModel>getStuProfile(@Field("APIKEY") String APIKEY,
                                    @Field("ID") String ID,
                                    @Field("TYPE") String TYPE);

    /**
     * The path stops at the WEBSERVICES directory, so the function field is the only request value
     * that names an operation. If function is passed as null, Retrofit drops that field and the
     * body names no operation at all. stuApplyLEave uses the same pattern.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/")
    Call<LeaveListModel>getStuLeaveList(@Field("APIKEY") String APIKEY,
                                        @Field("function") String function,
                                        @Field("STDID") String STDID,
                                        @Field("COURSE") String COURSE,
                                        @Field("BRANCH") String BRANCH,
                                        @Field("SEMESTER") String SEMESTER);

    /**
     * The notice lists come from three separate endpoints that all parse into NoticeListModel.
     * This one filters by notice_type on getNotices.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getNotices")
    Call<NoticeListModel>getNoticeList(@Field("APIKEY") String APIKEY,
                                       @Field("notice_type") String notice_type);

    /**
     * Same field and return type as getNoticeList, but the request goes to the studentNotices
     * endpoint instead.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/studentNotices")
    Call<NoticeListModel>getStuNoticeList(@Field("APIKEY") String APIKEY,
                                          @Field("notice_type") String notice_type);

    /**
     * Filters by a category key instead of notice_type. The reply is parsed into the same
     * NoticeListModel as the notice calls.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getEvents")
    Call<NoticeListModel>getEventsList(@Field("APIKEY") String APIKEY,
                                       @Field("category") String category);

    /**
     * Fetches gate-pass records for the STDID given. By contrast, getGatePass sends only the key,
     * and sendStatusForGatePass posts a decision by GATEPASSID.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getGpassList")
    Call<GatepassListModel>getGetPassList(@Field("APIKEY") String APIKEY,
                                          @Field("STDID") String STDID);

    /**
     * This and the three declarations below each send only APIKEY to a different NBAdashboard
     * endpoint. All four parse into MissionAndVissionModel, so that one class has to fit every one
     * of the four replies.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/NBAdashboardPEO")
    Call<MissionAndVissionModel>getVisionPEO(@Field("APIKEY") String APIKEY);
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/NBAdashboardPOS")
    Call<MissionAndVissionModel>getVisionPO(@Field("APIKEY") String APIKEY);
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/NBAdashboardPSO")
    Call<MissionAndVissionModel>getVisionPSO(@Field("APIKEY") String APIKEY);
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/NBAdashboardMISSION")
    Call<MissionAndVissionModel>getVisionAndMission(@Field("APIKEY") String APIKEY);


    /**
     * Only reads a list of transfer certificates filtered by the uppercase STATUS key; it approves
     * nothing itself. The decision for a single certificate is sent by approvedeclineTC.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getTransferCertificates")
    Call<ApproveTCModel> approvePendingTC(@Field("APIKEY") String APIKEY,
                                              @Field("STATUS") String STATUS);

    /**
     * Reads bonafide certificates filtered by a lowercase status key, unlike the uppercase STATUS
     * used by approvePendingTC. Decisions go through approvedeclinebonafied.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getBonafiedCertificates")
    Call<ApproveBonafiedModel> approvePendingCertificate(@Field("APIKEY") String APIKEY,
                                                   @Field("status") String status);

    /**
     * This overload takes two Strings and reads character certificates. The four-field overload
     * below reaches a different endpoint, vtListDirector. Java picks the endpoint from the
     * argument count, so adding or dropping one argument at a call site silently switches endpoint
     * and response type.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getCharacterCertificate")
    Call<ApproveCCModel> approvePendingCertificateNote(@Field("APIKEY") String APIKEY,
                                                       @Field("status") String status);

    /**
     * The five-argument overload sends year, address, name and status to vtListDirector and parses
     * into ApproveVtCertificateModel. A null filter is left out of the body rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/vtListDirector")
    Call<ApproveVtCertificateModel> approvePendingCertificateNote(@Field("APIKEY") String APIKEY,
                                                                  @Field("year") String year,
                                                                  @Field("address") String address,
                                                                  @Field("name") String name,
                                                                  @Field("status") String status);
    /**
     * Sends only APIKEY. The reply parses into EmployeeModel, the same type getEmployee returns
     * from the getEmployes path.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/viewComplaintRequest_forwardsname")
    Call<EmployeeModel> gettingEmployeeName(@Field("APIKEY") String APIKEY);


    /**
     * This is a GET, so all three values go in the query string. A null value drops its parameter.
     * The unqualified DataModel resolves within this package and is a different class from the
     * Student model used by getVideoList. The Retrofit instance behind this call needs a base URL
     * whose host serves /v1/articles.
     */
    @GET("/v1/articles")
    Call<DataModel>getCountries(@Query("source") String source,
                                @Query("latest") String latest,
                                @Query("apiKey") String apiKey);


    /**
     * Queries the YouTube Data API search endpoint. The return type is fully qualified so it does
     * not clash with the package-local DataModel above. maxResults is a String, sent exactly as
     * the caller writes it.
     */
    @GET("/youtube/v3/search")
    Call<com.CALVAFEN.Student.model.DataModel>getVideoList(@Query("key") String key,
                                @Query("channelId") String channel,
                                @Query("part") String part,
                                @Query("order") String order,
                                @Query("maxResults") String maxResults);


    /**
     * Same path and query keys as getCountries and giftForm. The three requests are identical
     * apart from the class that parses the reply.
     */
    @GET("/v1/articles")
    Call<GiftModel>getGiftList(@Query("source") String source,
                               @Query("latest") String latest,
                               @Query("apiKey") String apiKey);

    /**
     * Identical request to getGiftList; only the target model GiftFoemModel differs.
     */
    @GET("/v1/articles")
    Call<GiftFoemModel>giftForm(@Query("source") String source,
                                @Query("latest") String latest,
                                @Query("apiKey") String apiKey);

    /**
     * Same endpoint and fields as get_version_codes, but returns raw bytes. The caller must read
     * and close the ResponseBody itself.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/get_version_code")
    Call<ResponseBody>get_version_code(@Field("APIKEY") String APIKEY,
                                       @Field("project_name") String project_name);
    /**
     * The typed twin of get_version_code: the converter parses the reply into Get_version_code
     * instead of returning the stream.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/get_version_code")
    Call<Get_version_code>get_version_codes(@Field("APIKEY") String APIKEY,
                                            @Field("project_name") String project_name);

    /**
     * child_id and cr_id are both sent in lowercase. The reply shares the generic Models type used
     * by many approve and decline calls.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/approveByCanteen")
    Call<Models>approveByCanteen(@Field("APIKEY") String APIKEY,
                                 @Field("child_id")  String child_id,@Field("cr_id")  String cr_id);

    /**
     * Fee details for one STUID. Fee structure and semester-wise fees come from separate calls
     * further down.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getFeesDetails")
    Call<stuFeeModel>getStuFeeList(@Field("APIKEY") String APIKEY,
                                   @Field("STUID") String STUID);
    /**
     * Takes the same STUID as getStuFeeList but hits marksheet_for_student. The reply parses into
     * MarksheetModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/marksheet_for_student")
    Call<MarksheetModel>marksheet_for_student(@Field("APIKEY") String APIKEY,
                                   @Field("STUID") String STUID);

    /**
     * Also keyed only by STUID. The reply parses into ResultModel rather than MarksheetModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/student_results")
    Call<ResultModel>student_results(@Field("APIKEY") String APIKEY,
                                              @Field("STUID") String STUID);


    /**
     * Subjects for a course, branch, semester and session. getStudentFeedbackStatus returns the
     * same getSubjectModel type from a different endpoint.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getSubjects")
    Call<getSubjectModel>getStuSubject(@Field("APIKEY") String APIKEY,
                                       @Field("COURSE") String COURSE,
                                       @Field("BRANCH") String BRANCH,
                                       @Field("SEMESTER") String SEMESTER,
                                       @Field("SESSION") String SESSION);

    /**
     * The semester goes under the key SEM here, not SEMESTER. Passing the value to the right
     * parameter is not enough if the key is later renamed to match other methods.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/questionPapers")
    Call<stuQuesModel>getStuQuesPaper(@Field("APIKEY") String APIKEY,
                                      @Field("COURSE") String COURSE,
                                      @Field("BRANCH") String BRANCH,
                                      @Field("SEM") String SEM,
                                      @Field("SUBJECT") String SUBJECT,
                                      @Field("SESSION") String SESSION);
    /**
     * Lectures for one student and one subject. STUID and SUBJECT are the only filters.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/viewLectureStudent")
    Call<StuLectureModel>getStuLecture(@Field("APIKEY") String APIKEY,
                                       @Field("STUID") String STUID,
                                       @Field("SUBJECT") String SUBJECT);

    /**
     * Seven positional Strings, including ADMYEAR and SECTION. The compiler cannot catch two
     * swapped arguments, so call sites must follow this exact order.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/stuAttSubjectWise")
    Call<AttModel>getStuAttSub(@Field("APIKEY") String APIKEY,
                               @Field("COURSE") String COURSE,
                               @Field("BRANCH") String BRANCH,
                               @Field("SEMESTER") String SEMESTER,
                               @Field("ADMYEAR") String ADMYEAR,
                               @Field("STUID") String STUID,
                               @Field("SECTION") String SECTION);
    /**
     * Uses YEAR where getStuAttSub uses ADMYEAR, and sends no student id. The reply depends only
     * on the class and subject fields.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/viewStudentAssignment")
    Call<AssigModel>getStuAssigment(@Field("APIKEY") String APIKEY,
                                    @Field("COURSE") String COURSE,
                                    @Field("BRANCH") String BRANCH,
                                    @Field("SEMESTER") String SEMESTER,
                                    @Field("YEAR") String YEAR,
                                    @Field("SUBJECT") String SUBJECT);

    /**
     * This three-argument approvedecline posts CCID and STATUS to the character-certificate
     * endpoint. The four-argument overload below goes to ApporveVTstatusByDirector instead, so the
     * argument count decides which record type is updated.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/apporveDeclineCharacterCertificate")
    Call<Models>approvedecline(@Field("APIKEY") String APIKEY,
                               @Field("CCID") String CCID,
                               @Field("STATUS") String STATUS);

    /**
     * Adds a REMARK field and keys the record by VTID. A null REMARK is omitted from the body.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/ApporveVTstatusByDirector")
    Call<Models>approvedecline(@Field("APIKEY") String APIKEY,
                               @Field("VTID") String VTID,
                               @Field("STATUS") String STATUS,
                               @Field("REMARK") String REMARK);

    /**
     * The transfer-certificate decision, keyed by TCID. The STATUS string is sent as given, and
     * this method does not restrict which values are allowed.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/apporveDeclineTransferCertificate")
    Call<Models>approvedeclineTC(@Field("APIKEY") String APIKEY,
                               @Field("TCID") String TCID,
                               @Field("STATUS") String STATUS);



    /**
     * The bonafide decision, keyed by BONAID. Its record ids come from the list
     * approvePendingCertificate returns.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/apporveDeclineBonafiedCertificate")
    Call<Models>approvedeclinebonafied(@Field("APIKEY") String APIKEY,
                               @Field("BONAID") String BONAID,
                               @Field("STATUS") String STATUS);
    /**
     * STDID and TYPE are the only request fields, and both certificate kinds share the
     * ApplyCCandTC endpoint.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/ApplyCCandTC")
    Call<StatusModel>applyCertificate(@Field("APIKEY") String APIKEY,
                                      @Field("STDID") String STDID,
                                      @Field("TYPE") String TYPE);

    /**
     * Like applyCertificate but adds SUBTYPE, and it posts to ApplyBonafiedCertificate.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/ApplyBonafiedCertificate")
    Call<StatusModel>applyBonafied(@Field("APIKEY") String APIKEY,
                                   @Field("STDID") String STDID,
                                   @Field("TYPE") String TYPE,
                                   @Field("SUBTYPE") String SUBTYPE);

    /**
     * Sends only APIKEY, so the reply is not narrowed to any one student. It shares Manage_leave
     * with getManageLeaveL and sendStatusForGatePass.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/studentGatePass")
    Call<Manage_leave>getGatePass(@Field("APIKEY") String APIKEY);

    /**
     * Posts a decision for one GATEPASSID. The reply parses into the same Manage_leave type as the
     * list call above, so it may come back in the list's shape.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/studentGatePassapprove")
    Call<Manage_leave>sendStatusForGatePass(@Field("APIKEY") String APIKEY,
                                            @Field("GATEPASSID") String GATEPASSID,
                                            @Field("STATUS") String STATUS);

    /**
     * Despite its name, this submits a new gate pass with a REASON and returns StatusModel; it
     * does not fetch a list.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/applyGatePass")
    Call<StatusModel>appyGatePassList(@Field("APIKEY") String APIKEY,
                                      @Field("STDID") String STDID,
                                      @Field("REASON") String REASON);
    /**
     * Sends only APIKEY and parses into StuAllCertificate.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getCertificateType")
    Call<StuAllCertificate>getCertificate(@Field("APIKEY") String APIKEY);

    /**
     * The student id key is STUDID here, unlike the STDID used by the apply calls.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getCertificates")
    Call<CertiListModel>getCertificateList(@Field("APIKEY") String APIKEY,
                                       @Field("STUDID") String STUDID);

    /**
     * Uses the same STUDID key as getCertificateList but parses into BonafiedCertiListModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getBonafiedCertificateStudent")
    Call<BonafiedCertiListModel>getBonafiedCertificateStudent(@Field("APIKEY") String APIKEY,
                                           @Field("STUDID") String STUDID);

    /**
     * CERTIFICATE_ID is a primitive int, so it can never be null and is always sent. Retrofit
     * writes it as its decimal string, for example 4 becomes "4".
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/get_certi_sub_type")
    Call<BonafideCertifict>getbonafidCrtfct(@Field("APIKEY") String APIKEY,
                                           @Field("CERTIFICATE_ID") int CERTIFICATE_ID);


    /**
     * Takes no filter beyond APIKEY. classList below follows the same pattern with a different
     * endpoint and model.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/classRoom")
    Call<ClassRoomModel>classRoom(@Field("APIKEY") String APIKEY);

    /**
     * Sends only APIKEY, like classRoom, but posts to classlist and parses into ClassListModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/classlist")
    Call<ClassListModel>classList(@Field("APIKEY") String APIKEY);

    /**
     * Two-argument getApprove posts a lowercase id to approveCompensatory. A three-argument
     * overload further down posts CODE and STATUS to the requisition endpoint, so the argument
     * count selects both the endpoint and the reply type.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/approveCompensatory")
    Call<Models> getApprove(@Field("APIKEY") String APIKEY,
                         @Field("id") String id);

    /**
     * Mirrors getApprove: the two-argument form reaches declineCompensatory, while the
     * three-argument form reaches approveDeclinedRequisitionByReg.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/declineCompensatory")
    Call<Models> getDecline(@Field("APIKEY") String APIKEY,
                         @Field("id") String id);

    /**
     * Fourteen positional Strings, from APIKEY through DATE, with FACULTY1 and FACULTY2 next to
     * each other. A swap between any two compiles cleanly, so call sites must keep this order.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getEngaged")
    Call<Models>getEngaged(@Field("APIKEY") String APIKEY,
                           @Field("COURSE") String COURSE,
                           @Field("BRANCH") String BRANCH,
                            @Field("SEMESTER") String SEMESTER,
                            @Field("SECTION") String SECTION,
                            @Field("LECTURE") String LECTURE,
                            @Field("REMARK") String REMARK,
                            @Field("FACULTY1") String FACULTY1,
                             @Field("FACULTY2") String FACULTY2,
                             @Field("SUBJECT") String SUBJECT,
                             @Field("STATUS") String STATUS,
                            @Field("ENGAGE_TYPE") String ENGAGE_TYPE,
                             @Field("EMPID") String EMPID,
                          @Field("DATE") String DATE);


    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/setleavestatus")
    Call<ResponseBody> Dir_approve_staff_leave(@FieldMap HashMap<String,String>approve_staff_leave);


    /**
     * Sends only APIKEY. The list and the status update below both parse into StudentLeaveModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/Approvetsudent_leavelis_dir")
    Call<StudentLeaveModel>getStudentLeaveList(@Field("APIKEY") String APIKEY) ;

    /**
     * The Java parameters leaveID and status map to the uppercase LEAVEID and STATUS keys, which
     * is what reaches the server.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/Approvestudleav_dir")
    Call<StudentLeaveModel>getStudentStatus(@Field("APIKEY") String APIKEY,
                                               @Field("LEAVEID") String leaveID,
                                               @Field("STATUS") String status);

    /**
     * This overload sends five filters and parses into StaffLeaveAppModel. A null filter is
     * dropped from the body, so it is not the same request as sending an empty string.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/manage_leaveapp")
    Call<StaffLeaveAppModel>getManageLeave(@Field("APIKEY") String APIKEY,
                                           @Field("month") String month,
                                           @Field("year") String year,
                                           @Field("leaveType") String leaveType,
                                           @Field("leaveStatus") String leaveStatus,
                                           @Field("empname") String empname) ;

    /**
     * Same path as getManageLeave with no filters. The reply is read as Manage_leave, so the same
     * endpoint feeds two different model classes depending on the method called.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/manage_leaveapp")
    Call<Manage_leave>getManageLeaveL(@Field("APIKEY") String APIKEY);

    /**
     * Seven fields. The parameter names differ from the keys: type_of_leave is sent as LTYPE and
     * emp_id as EMP_ID. Renaming the Java parameters changes nothing on the wire; only the
     * annotations set the keys.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/new_setleavestatus")
    Call<StatusModel>sendStatus(@Field("APIKEY") String APIKEY,
                                              @Field("ID") String id,
                                              @Field("STATUS") String status,
                                             @Field("EMP_ID") String emp_id,
                                              @Field("LTYPE") String type_of_leave,
                                              @Field("CODE") String code,
                                              @Field("REMARK") String remark);



    /**
     * Same request as getEmployee below. The two differ only in whether the reply parses into
     * EmployeeListModel or EmployeeModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getEmployes")
    Call<EmployeeListModel>getEmployeeList(@Field("APIKEY") String APIKEY);
    /**
     * The EmployeeModel twin of getEmployeeList. It returns the same type as gettingEmployeeName.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getEmployes")
    Call<EmployeeModel>getEmployee(@Field("APIKEY") String APIKEY);
    /**
     * Lists credit notes filtered by MONTH, YEAR, STATUS and NAME. Any filter passed as null is
     * omitted.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/cradit_note")
    Call<Credit_model>getCreditNote(@Field("APIKEY") String APIKEY,
                                    @Field("MONTH") String month,
                                    @Field("YEAR") String year,
                                    @Field("STATUS") String status,
                                    @Field("NAME") String name);
    /**
     * Fetches one credit note by CRADITID, the key spelling the server side uses.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/view_craditnote")
    Call<ViewCredit_model>getCreditView(@Field("APIKEY") String APIKEY,
                                        @Field("CRADITID") String crid);
    /**
     * Posts a status for one credit note, and the reply parses into Credit_model, the same type as
     * the list call. A caller can therefore reuse the list parsing for the answer.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/edit_craditnote")
    Call<Credit_model>sentCreditStatus(@Field("APIKEY") String APIKEY,
                                      @Field("CRADITID") String crid,
                                      @Field("STATUS") String status);
    /**
     * Daily lectures for one LECTURE slot and DATE, both sent as the caller formats them.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getDailyLectures")
    Call<Class_Monitoring_Model>getDailyLectures(@Field("APIKEY") String APIKEY,
                                   @Field("LECTURE") String lecture,
                                   @Field("DATE") String date);

    /**
     * The filter set is MONTH, YEAR, EMPID and LEAVESTATUS. A null value drops that filter's
     * field.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/compensatoryRequests")
    Call<CompensatoryReqModel>getCompensatoryRequests(@Field("APIKEY") String APIKEY,
                                                      @Field("MONTH") String month,
                                                      @Field("YEAR") String year,
                                                      @Field("EMPID") String empid,
                                                      @Field("LEAVESTATUS") String leavestatus);
    /**
     * Sends EMPID and YEAR only; there is no month filter for this report.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/compiledLeaveRecord")
    Call<CompiledLeaveRecordModel>getCompiledLeaveRecord(@Field("APIKEY") String APIKEY,
                                                         @Field("EMPID") String empid,
                                                         @Field("YEAR") String year);

    /**
     * Posts a decision keyed by COMPO_REQID, and the reply is parsed into CompositReqModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/compensatRequests_status")
    Call<CompositReqModel>sentCompensatoryStatus(@Field("APIKEY") String APIKEY,
                                                 @Field("COMPO_REQID") String COMPO_REQID,
                                                 @Field("STATUS") String status);

    /**
     * Each call carries a single STUID and STATUS along with the class context. So one request
     * records one student's mark for the given lecture and date.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/markAttendance")
    Call<StatusModel>getAttStatus(@Field("APIKEY") String APIKEY,
                                  @Field("COURSE") String COURSE,
                                  @Field("BRANCH") String BRANCH,
                                  @Field("SUBJECT") String SUBJECT,
                                  @Field("LECTURE") String LECTURE,
                                  @Field("DATE") String DATE,
                                  @Field("SECTION") String SECTION,
                                  @Field("EMP_ID") String EMP_ID,
                                  @Field("SEMESTER") String SEMESTER,
                                  @Field("STUID") String STUID,
                                  @Field("STATUS") String STATUS,
                                  @Field("YEAR") String YEAR);


    /**
     * The leave balance for one EMPID. It is read separately from the leave list below.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getStaffLeaveBalance")
    Call<FactLeaveBalance>getFacLeaveBalance(@Field("APIKEY") String APIKEY,
                                             @Field("EMPID") String EMPID);

    /**
     * Sends the same EMPID key as the balance call but parses into FactLeaveListModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getStaffLeaveList")
    Call<FactLeaveListModel>getFacteaveList(@Field("APIKEY") String APIKEY,
                                            @Field("EMPID") String EMPID);
    /**
     * Parses into WebviewModel, the same type getStuTimeTable uses, so both timetable views share
     * one reply shape.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/lecturesForStaff")
    Call<WebviewModel>getFactDailyLecture(@Field("APIKEY") String APIKEY,
                                          @Field("EMPID") String EMPID,
                                          @Field("MONTH") String MONTH,
                                          @Field("YEAR") String YEAR);

    /**
     * Same path and fields as getStuProfile, read into FactProfileModel instead. The two requests
     * are identical on the wire.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getProfile")
    Call<FactProfileModel>getFactProfile(@Field("APIKEY") String APIKEY,
                                         @Field("ID") String ID,
                                         @Field("TYPE") String TYPE);

    /**
     * Staff attendance logs by EMPID plus separate MONTH and YEAR strings.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getStaffAttLogs")
    Call<FactLogsModel>getFactAttLog(@Field("APIKEY") String APIKEY,
                                     @Field("EMPID") String EMPID,
                                     @Field("MONTH") String MONTH,
                                     @Field("YEAR") String YEAR);




    /**
     * Eleven String fields. EMPID is the second argument here but the fifth in applyLeaveStaffRin.
     * GIVENTO is ninth here and last there. Code that moves between the two methods must reorder
     * its arguments.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/applyLeaveStaff")
    Call<StatusModel>getFactLeaveApplyStatus(@Field("APIKEY") String APIKEY,
                                             @Field("EMPID") String EMPID,
                                             @Field("FROMDATE") String FROMDATE,
                                             @Field("TODATE") String TODATE,
                                             @Field("LEAVEPURPOSE") String LEAVEPURPOSE,
                                             @Field("LEAVETYPE") String LEAVETYPE,
                                             @Field("HALFDAYFROM") String HALFDAYFROM,
                                             @Field("HALFDAYTO") String HALFDAYTO,
                                             @Field("GIVENTO") String GIVENTO,
                                             @Field("GIVENBY") String GIVENBY,
                                             @Field("ONDUTYY") String ONDUTYY);

    /**
     * Sends the same eleven keys as getFactLeaveApplyStatus, in a different parameter order, to
     * applyLeaveStaffRin.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/applyLeaveStaffRin")
    Call<StatusModel>applyLeaveStaffRin(@Field("APIKEY") String APIKEY,
                                             @Field("FROMDATE") String FROMDATE,
                                             @Field("TODATE") String TODATE,
                                             @Field("LEAVEPURPOSE") String LEAVEPURPOSE,
                                             @Field("EMPID") String EMPID,
                                             @Field("LEAVETYPE") String LEAVETYPE,
                                             @Field("HALFDAYFROM") String HALFDAYFROM,
                                             @Field("HALFDAYTO") String HALFDAYTO,
                                             @Field("GIVENBY") String GIVENBY,
                                             @Field("ONDUTYY") String ONDUTYY,
                                             @Field("GIVENTO") String GIVENTO);

    /**
     * Reads the list for the Rin endpoint into RegLeaveListModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getStaffLeaveListRin")
    Call<RegLeaveListModel>getStaffLeaveListRin(@Field("APIKEY") String APIKEY,
                                            @Field("EMPID") String EMPID);
    /**
     * Fetches requisition print data by CODE into PrintMOdel. appreqedit below targets the same
     * requisition print endpoint with the same fields but fills AppReq_Edit_Model.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/printRequisition ")
    Call<PrintMOdel>getPrintList(@Field("APIKEY") String APIKEY,
                                            @Field("CODE") String CODE);
    /**
     * The AppReq_Edit_Model reading of printRequisition, taking the same APIKEY and CODE fields.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/printRequisition")
    Call<AppReq_Edit_Model>appreqedit(@Field("APIKEY") String APIKEY,
                                        @Field("CODE") String CODE);
    /**
     * Sends only APIKEY and reads DepartModel, which is imported from the teacher attendance
     * fragment package.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getDepartment")
    Call<DepartModel>getDepartmentList(@Field("APIKEY") String APIKEY);

    /**
     * Unlike almost every other method, CATEGORYID comes before APIKEY. Passing the key first
     * still compiles and sends the two values under swapped keys.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getCategory")
    Call<RequistionModel>getCategory(@Field("CATEGORYID") String CATEGORYID,
                                     @Field("APIKEY") String APIKEY);
    /**
     * Same argument order and model as getCategory, with CATEGORYID first. Only the endpoint,
     * getItemList, differs.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getItemList")
    Call<RequistionModel>getItemList(@Field("CATEGORYID") String CATEGORYID,
                                     @Field("APIKEY") String APIKEY);

    /**
     * This one is back to APIKEY first, then CATEGORYID and ITEMID. The order differs from the two
     * calls just above.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getAvailableQty")
    Call<RequistionModel>getAvailableQty(@Field("APIKEY") String APIKEY,
                                         @Field("CATEGORYID") String CATEGORYID,
                                         @Field("ITEMID") String ITEMID);

    /**
     * Each call saves one ITEMID with its QUANTITY under a requisition CODE. QUANTITY is a String,
     * so the caller decides its formatting.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/saveRequisition")
    Call<RequistionModel>SendRequisitionList(@Field("APIKEY") String APIKEY,
                                             @Field("EMPID") String EMPID,
                                             @Field("EMPDEPARTMENT") String EMPDEPARTMENT,
                                             @Field("CATEGORYID") String CATEGORYID,
                                             @Field("ITEMID") String ITEMID,
                                             @Field("QUANTITY") String QUANTITY,
                                             @Field("REMARK") String REMARK,
                                             @Field("CODE") String CODE);

    /**
     * Requisitions for one EMPID, read into ReequisitonListModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/viewRequisition")
    Call<ReequisitonListModel>getRequisitionList(@Field("APIKEY") String APIKEY,
                                                 @Field("EMPID") String EMPID);
    /**
     * Sends only APIKEY and reads CanteenModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/canteenPenal")
    Call<CanteenModel>canteenPenal(@Field("APIKEY") String APIKEY);
    /**
     * Details for one cr_id. approveByCanteen sends that same cr_id key together with a child_id.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getRequestDetail")
    Call<ViewCanteenModel>getRequestDetailc(@Field("APIKEY") String APIKEY,
                                            @Field("cr_id") String cr_id);
    /**
     * Sends only APIKEY and reads Approve_Requition_Model.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/viewRequisitionByReg ")
    Call<Approve_Requition_Model>approveRequition(@Field("APIKEY") String APIKEY);

    /**
     * Sends exactly the same path and fields as the getDecline overload below. Only the STATUS
     * value the caller passes decides the outcome; the method name does not change the request.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/approveDeclinedRequisitionByReg")
    Call<ApproveModel>getApprove(@Field("APIKEY") String apikey,
                                 @Field("CODE") String code,
                                 @Field("STATUS") String status);

    /**
     * Identical request to the three-argument getApprove. Swapping which method a call site uses
     * has no effect unless STATUS changes too.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/approveDeclinedRequisitionByReg")
    Call<ApproveModel>getDecline(@Field("APIKEY") String apikey,
                                 @Field("CODE") String code,
                                 @Field("STATUS") String status);
    /**
     * Java parameters id, qty and remark are sent as REQID, REQQUANTITY and REQREMARKEMP.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/editRequisition")
    Call<SubmitModel>getSubmit(@Field("APIKEY") String apikey,
                               @Field("REQID") String id,
                               @Field("REQQUANTITY") String qty,
                               @Field("REQREMARKEMP") String remark);
    /**
     * Uses lowercase child_id and quantity keys, unlike editRequisition's uppercase REQ keys. The
     * reply parses into the generic Models type.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/editRequirement")
    Call<Models>editRequirement(@Field("APIKEY") String apikey,
                               @Field("child_id") String id,
                               @Field("quantity") String qty);
    /**
     * Sends only the TITLE text. Any matching rule lives in the reply, not in the request.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getbooks")
    Call<SearchBookModel>getSearchBook(@Field("APIKEY") String APIKEY,
                                       @Field("TITLE") String TITLE);

    /**
     * STUDENTID and TYPE are the only filters, with TYPE sent as given.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/issue_return_book")
    Call<IssueBookModel>getIssueBook(@Field("APIKEY") String APIKEY,
                                     @Field("STUDENTID") String STUDENTID,
                                     @Field("TYPE") String TYPE);

    /**
     * Salary details for one EMPID, read into SalarySheetModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/salary_details")
    Call<SalarySheetModel>getSalarySheet(@Field("APIKEY") String APIKEY,
                                     @Field("EMPID") String EMPID);

    /**
     * Sends only APIKEY and reads BusRouteModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/busrouteMaster")
    Call<BusRouteModel>busrouteMaster(@Field("APIKEY") String APIKEY);

    /**
     * getCource and getCourses send identical requests and parse into the same CourceBranch type,
     * so either can be used in place of the other.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getCourses")
    Call<CourceBranch>getCource(@Field("APIKEY") String APIKEY);

    /**
     * The same request as getCource, to the same getCourses path and into the same CourceBranch
     * type.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getCourses")
    Call<CourceBranch>getCourses(@Field("APIKEY") String APIKEY);

    /**
     * This overload and getBranches below post the same COURSE to getBranches. They differ only in
     * whether the reply parses into CourceBranch or GetBranch.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getBranches")
    Call<CourceBranch>getBranch(@Field("APIKEY") String APIKEY,
                                @Field("COURSE") String COURSE);

    /**
     * The GetBranch reading of the getBranches endpoint, sending the same APIKEY and COURSE as
     * getBranch.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getBranches")
    Call<GetBranch>getBranches(@Field("APIKEY") String APIKEY,
                            @Field("COURSE") String COURSE);

    /**
     * Eleven lowercase filter keys. Each filter passed as null is left out of the body, so a
     * report call can narrow by any subset, for example only fromdate and todate.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/feeReports")
    Call<FeesModel>getFeesReport(@Field("APIKEY") String APIKEY,
                                 @Field("fromdate") String fromdate,
                                 @Field("todate") String todate,
                                 @Field("name") String name,
                                 @Field("gno") String gno,
                                 @Field("receiptno") String receiptno,
                                 @Field("course") String course,
                                 @Field("branch") String branch,
                                 @Field("admityear") String admityear,
                                 @Field("semester") String semester,
                                 @Field("enrollmentno") String enrollmentno);

    /**
     * Updates one student by STUDENTID with seven more fields, ending in STATUS. Every field is a
     * String sent as given.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/updateEnrollment")
    Call<StatusModel>getManageStutatus(@Field("APIKEY") String APIKEY,
                                     @Field("STUDENTID") String STUDENTID,
                                       @Field("ROLLNO") String ROLLNO,
                                       @Field("MOBNO") String MOBNO,
                                       @Field("BRANCH") String BRANCH,
                                       @Field("SEMESTER") String SEMESTER,
                                       @Field("SECTION") String SECTION,
                                       @Field("YEAR") String YEAR,
                                       @Field("STATUS") String STATUS);
    /**
     * Sends only APIKEY and EMPID, and reads HodStudentModel, the same type as the student leave
     * calls below.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/hodteacher_leavelist")
    Call<HodStudentModel>getHodStaffLeaveStatus(@Field("APIKEY") String APIKEY,
                                           @Field("EMPID") String EMPID);

    /**
     * STATUS comes before LEAVEID here, unlike getStudentStatus, where LEAVEID comes first. Call
     * sites must follow each method's own order.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/Hod_ActionleaveStu")
    Call<HodStudentModel>sendHodStudentLeaveStatus(@Field("APIKEY") String APIKEY,
                                                   @Field("STATUS") String STATUS,
                                                   @Field("LEAVEID") String LEAVEID,
                                                   @Field("EMPID") String EMPID);

    /**
     * Like Dir_approve_staff_leave, the map must include APIKEY and may hold no null key or value.
     * The raw reply must be closed by the caller.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/teacher_leave_approveByhod")
    Call<ResponseBody> sendHodStaffLeaveStatus(@FieldMap HashMap<String, String> approve_staff_leave);

    /**
     * Sends only APIKEY, and the reply parses into HodStudentModel like the two calls above.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/Hod_GetleaveStu")
    Call<HodStudentModel>getHodStudentLeaveStatus(@Field("APIKEY") String APIKEY);

    /**
     * Course, branch, semester and batch are sent with lowercase keys and no date range.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getAcademicCalendar")
    Call<AcademicDate>getAcademicCalendar(@Field("APIKEY") String APIKEY,
                                          @Field("course") String course, @Field("branch") String branch,
                                          @Field("semester") String semester, @Field("batch") String batch);


    /**
     * The third argument is named Course but is sent under the BRANCH key. The annotation decides
     * the key, not the parameter name.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getFaculty")
    Call<EngagedOtherModels>getFaculty(@Field("APIKEY") String APIKEY,
                                       @Field("COURSE") String COURSE,
                                       @Field("BRANCH") String Course,
                                       @Field("SEMESTER") String SEMESTER,
                                       @Field("TYPE") String TYPE);


    /**
     * Sends COURSE, BRANCH and YEAR and reads ManageEnrollModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/manageEnroll")
    Call<ManageEnrollModel>getStuManageEnroll(@Field("APIKEY") String APIKEY,
                                              @Field("COURSE") String COURSE,
                                              @Field("BRANCH") String BRANCH,
                                              @Field("YEAR") String YEAR);

    /**
     * Seven positional Strings, with the semester sent as SEM, as in getStuQuesPaper.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getlectures")
    Call<getLectureListModel>getLecturetList(@Field("APIKEY") String APIKEY,@Field("FACULTY") String FACULTY,
                                                            @Field("SUBJECT") String SUBJECT, @Field("YEAR") String YEAR,
                                                            @Field("COURSE") String COURSE, @Field("BRANCH") String BRANCH,
                                                            @Field("SEM") String SEM);

    /**
     * The second and third parameters, named stuName and RollNo, are sent under the COURSE and
     * BRANCH keys. Callers must pass the course and branch there, whatever the names say.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/doStuAttendance")
    Call<StuDataModel>getStudentAttList(@Field("APIKEY") String APIKEY, @Field("COURSE") String stuName,
                                        @Field("BRANCH") String RollNo, @Field("SUBJECT") String SUBJECT,
                                        @Field("LECTURE") String LECTURE, @Field("DATE") String DATE,
                                        @Field("SECTION") String SECTION, @Field("EMP_ID") String EMP_ID,
                                        @Field("SEMESTER") String SEMESTER);


    /**
     * Sends the class context with a SESSION key and reads the same WebviewModel as
     * getFactDailyLecture.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/lecturesForStudent")
    Call<WebviewModel>getStuTimeTable(@Field("APIKEY") String APIKEY,
                                        @Field("COURSE") String COURSE,
                                        @Field("BRANCH") String BRANCH,
                                        @Field("SEMESTER") String SEMESTER,
                                            @Field("SESSION") String SESSION,
                                      @Field("SECTION") String SECTION);

    /**
     * totaldays and dates are free-form Strings, so the caller must build any list of dates into
     * one string itself.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/insert_credit")
    Call<Models>applyCredit(@Field("APIKEY") String APIKEY,
                                       @Field("SUBJECT") String SUBJECT,
                            @Field("MESSAGE") String MESSAGE,
                                       @Field("EMP_ID") String EMP_ID,
                                       @Field("totaldays") String totaldays,
                            @Field("dates") String dates);

    /**
     * Includes a LEAVETYPE field and posts to applyLeaveStudent. stuApplyLEave below sends no
     * LEAVETYPE and reaches the bare WEBSERVICES path through its function field.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/applyLeaveStudent")
    Call<StatusModel>studApplyLEave(@Field("APIKEY") String APIKEY,
                                    @Field("FROMDATE") String FROMDATE,
                                    @Field("TODATE") String TODATE,
                                    @Field("LEAVETYPE") String LEAVETYPE,
                                    @Field("REASON") String REASON,
                                    @Field("STDID") String STDID,
                                    @Field("COURSE") String course,
                                    @Field("BRANCH") String branch,
                                    @Field("SEMESTER") String semester);


    /**
     * The operation is named only by the function field, as in getStuLeaveList. A null function
     * drops that field, leaving the request with no operation.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/")
    Call<StatusModel>stuApplyLEave(@Field("APIKEY") String APIKEY,
                                    @Field("function") String function,
                                    @Field("FROMDATE") String FROMDATE,
                                    @Field("TODATE") String TODATE,
                                    @Field("REASON") String REASON,
                                   @Field("STDID") String STDID,
                                   @Field("COURSE") String COURSE,
                                   @Field("BRANCH") String BRANCH,
                                   @Field("SEMESTER") String SEMESTER);

    /**
     * gettingComment and gettingCoonversationData send the same COMPID and EMPID to different
     * endpoints and both parse into CommentModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/replay_conversion")
    Call<CommentModel>gettingComment(@Field("APIKEY") String APIKEY,
                                     @Field("COMPID") String COMPID,
                                     @Field("EMPID") String EMPID);

    /**
     * Same fields and model as gettingComment, sent to viewComplaintRequest instead of
     * replay_conversion.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/viewComplaintRequest")
    Call<CommentModel>gettingCoonversationData(@Field("APIKEY") String APIKEY,
                                               @Field("COMPID") String COMPID,
                                               @Field("EMPID") String EMPID);

    /**
     * Sends the same pair of keys but reads ForwardCommentModel, which is separate from the
     * CommentModel replies above.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/forword_conversion")
    Call<ForwardCommentModel>gettingCommentForForward(@Field("APIKEY") String APIKEY,
                                                      @Field("COMPID") String COMPID,
                                                      @Field("EMPID") String EMPID);

    /**
     * REPLYTYPE comes before REPLY here but after it in sendReply. FORWARDED_TO names the
     * recipient of the forwarded complaint.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/complaintForward")
    Call<ComplainModel>forwardMessage(@Field("APIKEY") String APIKEY,
                                      @Field("COMPID") String COMPID,@Field("EMPID") String EMPID,
                                      @Field("REPLYTYPE") String REPLYTYPE,@Field("REPLY") String REPLY,
                                      @Field("FORWARDED_TO") String FORWARDED_TO,
                                      @Field("LOGGEDTYPE") String LOGGEDTYPE);

    /**
     * Like forwardMessage minus FORWARDED_TO, with REPLY and REPLYTYPE in swapped positions. Both
     * parse into ComplainModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/complaintReply")
    Call<ComplainModel>sendReply(@Field("APIKEY") String APIKEY,
                                 @Field("COMPID") String COMPID,@Field("EMPID") String EMPID,
                                 @Field("REPLY") String REPLY,@Field("REPLYTYPE") String REPLYTYPE,
                                 @Field("LOGGEDTYPE") String LOGGEDTYPE);

    /**
     * This and semesterWiseFees below send the same STUID to different endpoints and both parse
     * into FeesStructure.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/semesterWiseFeesStructure")
    Call<FeesStructure>semesterWiseFeesStructure(@Field("APIKEY") String APIKEY,
                                                 @Field("STUID") String STUID);

    /**
     * Same field and model as semesterWiseFeesStructure, posted to semesterWiseFees instead.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/semesterWiseFees")
    Call<FeesStructure>semesterWiseFees(@Field("APIKEY") String APIKEY,
                                        @Field("STUID") String STUID);

    /**
     * Reads the current bus location into StatusModelLocation, using only APIKEY.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/view_bus_location")
    Call<StatusModelLocation>getdata(@Field("APIKEY") String APIKEY);

    /**
     * LAT and LONG are Strings, so the caller picks their precision and formatting. A location is
     * posted together with the EMPID that reports it.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/bus_location")
    Call<StatusModel>inserst(@Field("APIKEY") String APIKEY,
                             @Field("LAT") String LAT,
                             @Field("LONG") String LONG,
                             @Field("EMPID") String EMPID);
    /**
     * VT records for one STDID, read into VtListModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getVTData")
    Call<VtListModel>getVtList(@Field("APIKEY") String APIKEY,
                               @Field("STDID") String STDID);

    /**
     * Sends only APIKEY and reads VtLocationModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getVTLocations")
    Call<VtLocationModel>getVtLocations(@Field("APIKEY") String APIKEY);

    /**
     * Keys mix cases (branch, to, Address, address2, FromDate, ToDate), and each must match
     * exactly. The Java parameter names simply mirror those keys.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/vtInsertData")
    Call<StatusModel>getVtStatus(@Field("APIKEY") String APIKEY,
                                 @Field("STDID") String STDID,
                                 @Field("branch") String branch,
                                 @Field("semester") String semester,
                                 @Field("to") String to,
                                 @Field("Address") String Address,
                                 @Field("other_location") String other_location,
                                 @Field("address2") String address2,
                                 @Field("enrollment") String enrollment,
                                 @Field("FromDate") String FromDate,
                                 @Field("ToDate") String ToDate);

    /**
     * Sends only APIKEY and reads FeedbackCatModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getFeedbackCategory")
    Call<FeedbackCatModel>FeedbackCategory(@Field("APIKEY") String APIKEY);

    /**
     * Eight positional Strings, ending in SUBJECT_ID and SUBJECT_TYPE, for one student's feedback
     * on one subject.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getStudentFeedbackDetail")
    Call<GetFeedbackDetails>getStudentFeedbackDetail(@Field("APIKEY") String APIKEY,
                                     @Field("COURSE") String COURSE,
                                     @Field("BRANCH") String BRANCH,
                                     @Field("SEMESTER") String SEMESTER,
                                     @Field("SESSION") String SESSION,
                                     @Field("STUDENT_ID") String STUDENT_ID,
                                     @Field("SUBJECT_ID") String SUBJECT_ID,
                                             @Field("SUBJECT_TYPE") String SUBJECT_TYPE);


    /**
     * Twenty-one String fields. CAT and VAL are single strings, so any set of categories and
     * ratings must be packed into each one by the caller. The comment key contains a space and is
     * sent exactly as written.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/saveStudentFeedbackDetail")
    Call<Models>SaveData(@Field("APIKEY") String APIKEY,
                         @Field("COURSE") String COURSE,
                                          @Field("BRANCH") String BRANCH,
                                         @Field("SEMESTER") String SEMESTER,
                                         @Field("SESSION") String SESSION,
                                         @Field("STUDENT_ID") String STUDENT_ID,
                                        @Field("CAT") String CAT,
                                        @Field("VAL") String VAL,
                                          @Field("SUBJECT_ID") String SUBJECT_ID,
                                          @Field("SUBJECT_TYPE") String SUBJECT_TYPE,
                                          @Field("SPECIAL COMMENTS") String COMMENTS,
                         @Field("COACHING") String COACHING,
                         @Field("BUS") String BUS,
                         @Field("LIBRARY") String LIBRARY,
                         @Field("ADMIN") String ADMIN,
                         @Field("SCHOLORSHIP") String SCHOLORSHIP,
                         @Field("EXAMCELL") String EXAMCELL,
                         @Field("LABS") String LABS,
                         @Field("canteen") String canteen,
                         @Field("GENERALFEEDBACK") String GENERALFEEDBACK,
                         @Field("FACULTYFEEDBACK") String FACULTYFEEDBACK);

    /**
     * Sends the same class context as getStudentFeedbackDetail minus the subject fields. The reply
     * parses into getSubjectModel, the type getStuSubject also uses.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/getStudentFeedbackStatus")
    Call<getSubjectModel>getStudentFeedbackStatus(@Field("APIKEY") String APIKEY,
                                             @Field("COURSE") String COURSE,
                                             @Field("BRANCH") String BRANCH,
                                             @Field("SEMESTER") String SEMESTER,
                                             @Field("SESSION") String SESSION,
                                             @Field("STUDENT_ID") String STUDENT_ID);

    /**
     * COMPDAYS is a String, so the caller formats the day count. The reply parses into the same
     * CompensenTory_Model as the list call below.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/addToCompensatoryBal")
    Call<CompensenTory_Model>sendAddToCompensatoryBal(@Field("APIKEY") String APIKEY,
                                                      @Field("DATE") String DATE,
                                                      @Field("EMPID") String EMPID,
                                                      @Field("REASON") String REASON,
                                                      @Field("COMPDAYS") String COMPDAYS);

    /**
     * Lists entries for one EMPID by MONTH and YEAR. Passing a null filter drops that key from the
     * body.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/manage_compensatory")
    Call<CompensenTory_Model>getCompensatoryBalanceList(@Field("APIKEY") String APIKEY,
                                                        @Field("MONTH") String MONTH,
                                                        @Field("YEAR") String YEAR,
                                                        @Field("EMPID") String EMPID);

    /**
     * USERTYPE goes next to EMPID, and SUBJECT and DESCRIPTION carry the complaint text as given.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/insertComplaint")
    Call<StatusModel>makeComplaint(@Field("APIKEY") String APIKEY,
                                   @Field("EMPID") String EMPID,
                                   @Field("USERTYPE") String USERTYPE,
                                   @Field("SUBJECT") String SUBJECT,
                                   @Field("DESCRIPTION") String DESCRIPTION);

    /**
     * Filters by USERTYPE and a USER key rather than EMPID.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/listComplaints")
    Call<ComplaintListModel>getComplaintList(@Field("APIKEY") String APIKEY,
                                             @Field("USERTYPE") String USERTYPE,
                                             @Field("USER") String USER);

    /**
     * Despite the stuAttendance path, this sends only EMPID and parses into SubjectModel.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/stuAttendance")
    Call<SubjectModel>getSubjectList(@Field("APIKEY") String APIKEY,
                                     @Field("EMPID") String EMPID);

    /**
     * lecture_no is a primitive int, so it is always sent, for example 3 as "3". present is a
     * String, so the caller formats the count.
     */
    @FormUrlEncoded
    @POST("/index.php/admin/WEBSERVICES/studentCountHead")
    Call<Models>studentCountHead(@Field("APIKEY") String APIKEY,
                                 @Field("batch") String batch,
                                 @Field("room") String room,
                                 @Field("section") String section,
                                 @Field("lecture_no") int lecture_no,
                                 @Field("date") String date,
                                 @Field("present") String present,
                                 @Field("emp_id") String emp_id);

}
