/*
 * Declares an empty type with no fields or methods beyond the default constructor.
 */
package com.dallatia.gcustudentportal.model;

public class DownloadItem {

}
