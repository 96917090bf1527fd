/*
 * Reads an XML file with a pull parser and writes one "name:content" line for each string element
 * to a text file named by appending ".txt" to the input path. main runs the export on a fixed
 * path.
 */
package app.util2;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

@SuppressWarnings("ALL")
public class XmlStringExporter {
    /**
     * 解析xml中的string导出到text文本文件。
     */
    public static void exportStringsToText(String filePath) {
        BufferedWriter writer = null;
        InputStreamReader reader = null;
        try {
            // The output is opened before the input, so a missing input file still leaves an empty
            // output file behind.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath + ".txt")));
            XmlPullParser pullParser = XmlPullParserFactory.newInstance().newPullParser();
            // Reader and writer both use the platform default charset.
            reader = new InputStreamReader(new FileInputStream(filePath));
            pullParser.setInput(reader);
            int event = pullParser.getEventType();
            // tag is refreshed after every next(), so on a START_TAG event it names the element
            // just opened.
            String tag = pullParser.getName();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if ("string".equals(tag)) {
                            String name = pullParser.getAttributeValue(null, "name");
                            // nextText returns the element's text and leaves the parser on its
                            // END_TAG, so <string name="ok">OK</string> becomes the line "ok:OK".
                            // An element holding child tags makes nextText throw, which ends the
                            // export early.
                            String content = pullParser.nextText();
                            Log.e(TAG, "name : content---" + name + " : " + content);
                            // A missing name attribute gives a null name, which is written as the
                            // text "null".
                            writer.write(name + ":" + content);
                            writer.newLine();
                        }
                        break;
                }
                event = pullParser.next();
                tag = pullParser.getName();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The writer is flushed and closed even after a parse error, so lines written before
            // the failure are kept.
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Log tag used when each exported pair is logged.
     */
    public static final String TAG = "r0";

    public static void main(String[] args) {
        exportStringsToText("C:\\Users\\dev\\Desktop\\strings\\strings.xml");
    }
}
