package app.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DateTimeUtils {

    public static final String UNIT_MINUTE = "m";

    public static String formatCountdownCaps(long targetTimeSeconds) {
        StringBuilder sb = new StringBuilder();

        long currentTime = new Date().getTime() / 1000;
        long diff = targetTimeSeconds - currentTime;
        if (diff > 0) {
            int hours = (int) ((diff / 60) / 60);
            int minutes = (int) ((diff % 3600) / 60);
            int seconds = (int) (diff % 60);

            if (hours > 0) {
                if (hours < 10)
                    sb.append("0").append(hours);
                else
                    sb.append(hours);
                sb.append("HRS ");
            }
            if (minutes > 0 || hours > 0) {
                if (minutes < 10)
                    sb.append("0").append(minutes);
                else
                    sb.append(minutes);
                sb.append("MINS ");
            }
            if (seconds < 10)
                sb.append("0").append(seconds);
            else
                sb.append(seconds);
            sb.append("SECS");
        }

        return sb.toString();
    }

    public static String formatCountdownShort(long targetTimeSeconds) {
        StringBuilder sb = new StringBuilder();

        long currentTime = new Date().getTime() / 1000;
        long diff = targetTimeSeconds - currentTime;
        if (diff > 0) {
            int hours = (int) ((diff / 60) / 60);
            int minutes = (int) ((diff % 3600) / 60);
            int seconds = (int) (diff % 60);

            if (hours > 0) {
                if (hours < 10)
                    sb.append("0").append(hours);
                else
                    sb.append(hours);
                sb.append("H ");
            }
            if (minutes > 0 || hours > 0) {
                if (minutes < 10)
                    sb.append("0").append(minutes);
                else
                    sb.append(minutes);
                sb.append("M ");
            }
            if (seconds < 10)
                sb.append("0").append(seconds);
            else
                sb.append(seconds);
            sb.append("S");
        }

        return sb.toString();
    }

    public static String formatDateAtOffset(float time, long targetTimeSeconds) {
        if (time > 13f || time < -12f) time = 0f;
        int timezoneOffset = (int) (time * 60 * 60 * 1000.0f);
        String[] ids = TimeZone.getAvailableIDs(timezoneOffset);
        TimeZone timezone = ids.length == 0 ? TimeZone.getDefault() : new SimpleTimeZone(timezoneOffset, ids[0]);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, hh:mma", Locale.UK);
        sdf.setTimeZone(timezone);
        return sdf.format(new Date(targetTimeSeconds * 1000));
    }

    public static String formatDateTime(long targetTimeSeconds) {
        return new SimpleDateFormat("MMM dd, hh:mm:ss a", Locale.getDefault()).format(new Date(targetTimeSeconds * 1000));
    }

    public static String formatDate(long targetTimeSeconds) {
        return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(new Date(targetTimeSeconds * 1000));
    }

    public static String formatDateIst(long targetTimeSeconds) {
        return formatDateAtOffset(5.5f, targetTimeSeconds);
    }

    public static String formatTimeLeftDays(long targetTimeSeconds) {
        long currentTime = new Date().getTime() / 1000;
        long diff = targetTimeSeconds - currentTime;
        if (diff > 0) {
            if (diff > 2 * 86400) //more than 2 days
                return (diff / 24 / 60 / 60) + " days left";
            else if (diff > 86400) //1-2 days
                return (diff / 60 / 60) + "h left";
            else if (diff > 60 * 60) //1-24 hours
                return (diff / 60 / 60) + "h " + (diff % 3600 / 60) + "m left";
            else if (diff > 60) //1-60 min
                return (diff / 60) + "m " + (diff % 60) + "s left";
            else
                return diff + "s left";
        } else
            return "0s left";
    }

    public static String formatCountdown(long targetTimeSeconds) {
        long currentTime = new Date().getTime() / 1000;
        long diff = targetTimeSeconds - currentTime;
        if (diff > 0) {
            if (diff > 1 * 60 * 60) //more than 1 hour
                return (diff / 60 / 60) + "h " + (diff % 3600 / 60) + "m " + (diff % 60) + "s";
            else if (diff > 60) //1-60 min
                return (diff / 60) + "m " + (diff % 60) + "s";
            else
                return diff + "s";
        } else
            return "0s";
    }

    public static String formatCountdownLeft(long targetTimeSeconds) {
        long currentTime = new Date().getTime() / 1000;
        long diff = targetTimeSeconds - currentTime;
        if (diff > 0) {
            if (diff > 1 * 60 * 60) //more than 1 hour
                return (diff / 60 / 60) + "h " + (diff % 3600 / 60) + "m " + (diff % 60) + "s left";
            else if (diff > 60) //1-60 min
                return (diff / 60) + "m " + (diff % 60) + "s left";
            else
                return diff + "s left";
        } else
            return "0s left";
    }

    public static String formatHourMinute(long targetTimeSeconds) {
        try {
            return new SimpleDateFormat("HH:mm").format(new Date(targetTimeSeconds * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatMonthDay(long targetTimeSeconds) {
        try {
            return new SimpleDateFormat("MMM dd", Locale.UK).format(new Date(targetTimeSeconds * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    public static String formatElapsed(long millis, boolean alwaysShowMinutes) {
        StringBuilder sb = new StringBuilder();

        if (millis > 0) {
            long diff = millis / 1000;
            int hours = (int) ((diff / 60) / 60);
            int minutes = (int) ((diff % 3600) / 60);
            int seconds = (int) (diff % 60);

            if (hours > 0) {
                sb.append(hours).append(":");
            }
            if (alwaysShowMinutes || minutes > 0 || hours > 0) {
                if (minutes < 10)
                    sb.append("0").append(minutes);
                else
                    sb.append(minutes);
                sb.append(":");
            }
            if (seconds < 10)
                sb.append("0").append(seconds);
            else
                sb.append(seconds);
            int mil = (int) (millis % 1000);
            if (mil > 0) {
                sb.append(".");
                if (mil < 10) {
                    sb.append("00").append(mil);
                } else {
                    if (mil < 100) {
                        sb.append("0").append(mil);
                    } else {
                        sb.append(mil);
                    }
                }
            }
        }

        return sb.toString();
    }

    public static String formatDuration(long durationSeconds, boolean alwaysShowHours) {
        StringBuilder sb = new StringBuilder();

        if (durationSeconds >= 0) {
            int hours = (int) (durationSeconds / 3600);
            int minutes = (int) ((durationSeconds % 3600) / 60);
            int seconds = (int) (durationSeconds % 60);

            if (alwaysShowHours || hours > 0) {
                if (hours < 10)
                    sb.append("0").append(hours);
                else
                    sb.append(hours);
                sb.append(":");
            }
            if (alwaysShowHours || hours > 0 || minutes > 0) {
                if (minutes < 10)
                    sb.append("0").append(minutes);
                else
                    sb.append(minutes);
            }
            sb.append(":");
            if (seconds < 10)
                sb.append("0").append(seconds);
            else
                sb.append(seconds);
        }

        return sb.toString();
    }

    public static long parseDateTime(String dateTime) {
        try {
            String dateTimeUTC = dateTime + " UTC";
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
            Date d = f.parse(dateTimeUTC);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String formatTime12h(long targetTimeSeconds) {
        try {
            return new SimpleDateFormat("hh:mm a", Locale.UK).format(new Date(targetTimeSeconds * 1000)).replace("am", "AM").replace("pm", "PM");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatDateTime12h(long targetTimeSeconds) {
        return new SimpleDateFormat("MMM dd, hh:mm a", Locale.UK).format(new Date(targetTimeSeconds * 1000)).replace("am", "AM").replace("pm", "PM");
    }

    public static long parseIsoDate(String date) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            Date d = f.parse(date.replace("Z", " UTC"));
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }

}
