/*
 * Gathers one student's full profile from a single JSON object. It covers identity and contact
 * data, residence, visa, passport and sponsor details, course and college placement, family and
 * personal background, and prior education. Gson maps each field from the key in its
 * @SerializedName. No constructor or setter is declared, so values arrive only through
 * deserialization and leave only through the getters. Most fields are Strings kept exactly as
 * sent, including dates and marks, and nothing is parsed, checked or combined. A key absent from
 * the JSON leaves its field null, so callers that render the profile must handle null from every
 * getter.
 */
package com.dallatia.gcustudentportal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentDetails {

    /** Student **/

    @SerializedName("StudentID_M")
    @Expose
    private String studentIDM;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("AcademicYear")
    @Expose
    private String academicYear;
    @SerializedName("Category")
    @Expose
    private String category;
    @SerializedName("BelongsTo")
    @Expose
    private String belongsTo;
    @SerializedName("BloodGroup")
    @Expose
    private String bloodGroup;
    /**
     * The date of birth is a raw string in whatever format the server sends. The field dOB and its
     * getter getdOB keep that casing as it stands.
     */
    @SerializedName("DOB")
    @Expose
    private String dOB;
    @SerializedName("PersonalEmail")
    @Expose
    private String personalEmail;
    @SerializedName("StudentMobile")
    @Expose
    private String studentMobile;
    @SerializedName("CollegeMail")
    @Expose
    private String collegeMail;
    /**
     * This is declared as Object, so it takes whatever JSON type arrives. By Gson's defaults a
     * number becomes a Double, text becomes a String and null stays null, so check with instanceof
     * before casting.
     */
    @SerializedName("AnnualIncome")
    @Expose
    private Object annualIncome;
    /**
     * These four Integer fields are read from the keys "GE", "MIL", "FL" and "OE". Because they
     * are boxed, each is null when its key is missing, and unboxing it to int would throw.
     */
    @SerializedName("GE")
    @Expose
    private Integer gE;
    @SerializedName("MIL")
    @Expose
    private Integer mIL;
    @SerializedName("FL")
    @Expose
    private Integer fL;
    @SerializedName("OE")
    @Expose
    private Integer oE;

    /** Additional details **/

    @SerializedName("HostelName")
    @Expose
    private String hostelName;
    /**
     * Unlike hostelName, the room is typed Object, so it may arrive as a number or as a string.
     * String.valueOf on a missing room gives the text "null", not an empty string.
     */
    @SerializedName("HostelRoom")
    @Expose
    private Object hostelRoom;
    @SerializedName("LocalGuardianName")
    @Expose
    private Object localGuardianName;
    @SerializedName("LastStudiedInstitute")
    @Expose
    private String lastStudiedInstitute;
    @SerializedName("RegisterNumber")
    @Expose
    private String registerNumber;
    @SerializedName("Remarks")
    @Expose
    private Object remarks;
    /**
     * The visa and passport fields are Object, as are the sponsor name, email and phone and the
     * local guardian name, email and mobile, so each needs a type check before use. The sponsor
     * and local guardian addresses further down are Strings, so the two groups need different null
     * and type handling.
     */
    @SerializedName("VisaNumber")
    @Expose
    private Object visaNumber;
    @SerializedName("VisaExpiryDate")
    @Expose
    private Object visaExpiryDate;
    @SerializedName("VisaIssueDate")
    @Expose
    private Object visaIssueDate;
    @SerializedName("PassportNo")
    @Expose
    private Object passportNo;
    @SerializedName("PassportExpiryDate")
    @Expose
    private Object passportExpiryDate;
    @SerializedName("PassportIssueDate")
    @Expose
    private Object passportIssueDate;
    @SerializedName("SponserName")
    @Expose
    private Object sponserName;
    @SerializedName("SponserEmail")
    @Expose
    private Object sponserEmail;
    @SerializedName("SponserPhone")
    @Expose
    private Object sponserPhone;
    @SerializedName("LocalGuardianEmail")
    @Expose
    private Object localGuardianEmail;
    @SerializedName("LocalGuardianMobile")
    @Expose
    private Object localGuardianMobile;

    /**  College  **/

    @SerializedName("Year_ID")
    @Expose
    private String yearID;
    @SerializedName("Year_Name")
    @Expose
    private String yearName;
    @SerializedName("CourseName")
    @Expose
    private String courseName;
    /**
     * The course id and the year id are both Strings. Subject holds its course id as an Integer,
     * so matching the two needs an explicit conversion.
     */
    @SerializedName("Course_ID")
    @Expose
    private String courseID;
    @SerializedName("CollegeName")
    @Expose
    private String collegeName;

    /** Personal **/
    @SerializedName("Caste")
    @Expose
    private String caste;
    @SerializedName("Community")
    @Expose
    private String community;
    @SerializedName("Religion")
    @Expose
    private String religion;
    @SerializedName("MotherTongue")
    @Expose
    private String motherTongue;
    @SerializedName("LocalGuardianAddress")
    @Expose
    private String localGuardianAddress;
    @SerializedName("SponserAddress")
    @Expose
    private String sponserAddress;
    @SerializedName("CorrespondenceAddress")
    @Expose
    private String correspondenceAddress;
    @SerializedName("PermanentAddress")
    @Expose
    private String permanentAddress;
    @SerializedName("FatherName")
    @Expose
    private String fatherName;
    @SerializedName("FatherEmail")
    @Expose
    private String fatherEmail;
    @SerializedName("FatherMobile")
    @Expose
    private String fatherMobile;
    @SerializedName("FatherJob")
    @Expose
    private String fatherJob;
    @SerializedName("MotherName")
    @Expose
    private String motherName;
    @SerializedName("MotherEmail")
    @Expose
    private String motherEmail;
    @SerializedName("MotherMobile")
    @Expose
    private String motherMobile;
    @SerializedName("MotherJob")
    @Expose
    private String motherJob;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("Gender")
    @Expose
    private String gender;

    /** Education **/

    @SerializedName("Marks")
    @Expose
    private String marks;
    @SerializedName("LatestQualification")
    @Expose
    private String latestQualification;
    @SerializedName("LatestQualificationBoard")
    @Expose
    private String latestQualificationBoard;

    /**
     * The getters are declared in a different order from the fields. Gson maps by key name, so the
     * order has no effect on deserialization.
     */
    public String getYearName() {
        return yearName;
    }

    public String getYearID() {
        return yearID;
    }

    public String getCourseID() {
        return courseID;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public String getAcademicYear() {
        return academicYear;
    }

    public String getStudentIDM() {
        return studentIDM;
    }

    public String getName() {
        return name;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCategory() {
        return category;
    }

    public String getBelongsTo() {
        return belongsTo;
    }

    public String getdOB() {
        return dOB;
    }

    public String getPersonalEmail() {
        return personalEmail;
    }

    public String getStudentMobile() {
        return studentMobile;
    }

    public Object getAnnualIncome() {
        return annualIncome;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getFatherEmail() {
        return fatherEmail;
    }

    public String getFatherMobile() {
        return fatherMobile;
    }

    public String getFatherJob() {
        return fatherJob;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getMotherEmail() {
        return motherEmail;
    }

    public String getMotherMobile() {
        return motherMobile;
    }

    public String getMotherJob() {
        return motherJob;
    }

    public String getReligion() {
        return religion;
    }

    public String getCaste() {
        return caste;
    }

    public String getCommunity() {
        return community;
    }

    public String getCorrespondenceAddress() {
        return correspondenceAddress;
    }

    public String getPermanentAddress() {
        return permanentAddress;
    }

    public Object getSponserName() {
        return sponserName;
    }

    public String getSponserAddress() {
        return sponserAddress;
    }

    public Object getSponserPhone() {
        return sponserPhone;
    }

    public Object getSponserEmail() {
        return sponserEmail;
    }

    public String getGender() {
        return gender;
    }

    public String getMotherTongue() {
        return motherTongue;
    }

    public String getNationality() {
        return nationality;
    }

    public Object getVisaNumber() {
        return visaNumber;
    }

    public Object getVisaExpiryDate() {
        return visaExpiryDate;
    }

    public Object getVisaIssueDate() {
        return visaIssueDate;
    }

    public Object getPassportNo() {
        return passportNo;
    }

    public Object getPassportExpiryDate() {
        return passportExpiryDate;
    }

    public Object getPassportIssueDate() {
        return passportIssueDate;
    }

    /**
     * Marks come back as the raw String sent, so any numeric use needs parsing and a guard against
     * null or non-numeric text.
     */
    public String getMarks() {
        return marks;
    }

    public String getLatestQualification() {
        return latestQualification;
    }

    public String getLatestQualificationBoard() {
        return latestQualificationBoard;
    }

    public String getLastStudiedInstitute() {
        return lastStudiedInstitute;
    }

    public String getRegisterNumber() {
        return registerNumber;
    }

    public Object getRemarks() {
        return remarks;
    }

    public Object getLocalGuardianName() {
        return localGuardianName;
    }

    public String getLocalGuardianAddress() {
        return localGuardianAddress;
    }

    public Object getLocalGuardianEmail() {
        return localGuardianEmail;
    }

    public Object getLocalGuardianMobile() {
        return localGuardianMobile;
    }

    public String getHostelName() {
        return hostelName;
    }

    public Object getHostelRoom() {
        return hostelRoom;
    }

    public String getCollegeMail() {
        return collegeMail;
    }

    /**
     * The four getter names follow the field names as they stand.
     */
    public Integer getgE() {
        return gE;
    }

    public Integer getmIL() {
        return mIL;
    }

    public Integer getfL() {
        return fL;
    }

    public Integer getoE() {
        return oE;
    }

}
