/*
 * Formats day, month and year as day-month-year text joined by hyphens.
 */
package app.util;

public class DateFormatUtils {

    public static String formatDate(int year, int month, int day) {
        StringBuilder stringBuilder = new StringBuilder();
        String day_string = String.valueOf(day);
        // Single-digit parts get a leading zero: day 7, month 3 and year 12 give "07-03-12", since
        // the year is never padded.
        if (day_string.length() <= 1) {
            day_string = "0" + day_string;
        }
        String month_string = String.valueOf(month);
        if (month_string.length() <= 1) {
            month_string = "0" + month_string;
        }
        stringBuilder.append(day_string).append("-").append(month_string).append("-").append(year);
        return stringBuilder.toString();
    }
}
