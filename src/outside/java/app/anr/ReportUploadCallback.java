/*
 * Handles the reply to a report upload. When the response has no c value, has a d JSON object, and
 * that object's success is true, it calls g_2.O with each report's a field. Mode 0 first returns
 * if a_2.b(AnrReporter2.class) is true and passes unexpected throwables to a_2.a. Other modes skip
 * that check and let them propagate. In both modes a JSONException is swallowed.
 */
package app.anr;

import d9.d_2;

import app.crash2.a_2;

import i8.g0;
import i8.y_2;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

import r6.g_2;

public final class ReportUploadCallback implements y_2 {
    public final List reports;
    public final int mode;


    public ReportUploadCallback(List reports, int mode) {
        this.mode = mode;
        this.reports = reports;
    }

    @Override
    public final void a(g0 response) {
        switch (mode) {
            case 0:
                // When AnrReporter2 supplies this list, it holds every filtered report, including
                // those beyond the five it sent.
                List<d_2> reports1 = reports;
                if (a_2.b(AnrReporter2.class)) {
                    return;
                }
                try {
                    if (response.c == null
                            && response.d != null
                            && response.d.getBoolean("success")) {
                        Iterator<d_2> iterator = reports1.iterator();

                        while (iterator.hasNext()) {
                            d_2 report = iterator.next();
                            // The loop stops at the first throwable, so later reports are skipped
                            // when one call fails.
                            g_2.O(report.a);
                        }
                    }
                } catch (JSONException e) {
                } catch (Throwable e) {
                    a_2.a(AnrReporter2.class, e);
                }
                break;
            default:
                List<d_2> reports2 = reports;
                try {
                    // Same conditions as mode 0, but without the a_2 guard.
                    if (response.c == null
                            && response.d != null
                            && response.d.getBoolean("success")) {
                        Iterator<d_2> iterator = reports2.iterator();

                        while (iterator.hasNext()) {
                            d_2 report = iterator.next();
                            g_2.O(report.a);
                        }
                    }
                } catch (JSONException e) {
                }
        }
    }


}
