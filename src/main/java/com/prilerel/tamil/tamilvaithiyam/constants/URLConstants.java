/*
 * Base API address; the caller appends the row index to it.
 */
package com.prilerel.tamil.tamilvaithiyam.constants;

public class URLConstants {
    public static final String URL_FOR_VAITHIYAM = "http://api.remedies-host.example/vaithiyamapi/data.php?index=";
}
