/*
 * Gathers report files from the directory returned by g_2.R and parses each into a d_2. It keeps
 * those whose a() is true, passes the list through k.m0, and sends at most five of them as a JSON
 * array named anr_reports. ReportUploadCallback in mode 0 handles the reply. The method returns at
 * once when either guard call is true, and any Throwable is handed to g9.a_2.a along with this
 * class instead of reaching the caller.
 */
package app.anr;

import app.dradato.listeners.i0_2;
import app.dradato.listeners.k0_2;

import d9.d_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import lk.e_2;

import m8.i_2;

import org.json.JSONArray;

import r6.g_2;

import rj.k;

public abstract class AnrReporter2 {

    public static final AtomicBoolean running = new AtomicBoolean(false);

    public static final void uploadAnrReports() {
        boolean tracked = g9.a_2.b(AnrReporter2.class);
        try {
            if (tracked || k0_2.v()) {
                return;
            }
            File reportDir = g_2.R();
            // A null directory gives an empty array instead of a NullPointerException.
            File[] listed = reportDir == null ? new File[0] :
                    reportDir.listFiles(new i0_2(4));
            // listFiles returns null on an I/O error. That case and an empty listing both fall
            // back to an empty array.
            File[] all = (listed != null && listed.length != 0 == true) ? listed :
                    new File[0];
            // From a `List<File>` to a list of parsed reports
            ArrayList parsed = new ArrayList(all.length);

            int i = 0;
            for (int length = all.length; i < length; ++i) {
                File it = all[i];

                // Every listed file is parsed, including ones that the next filter will drop.
                d_2 report = i_2.v(it);

                parsed.add(report);
            }

            ArrayList<d_2> reportsList = new ArrayList<>();
            for (i = 0; i < parsed.size(); i++) {
                Object item = parsed.get(i);
                // Only parsed reports whose a() is true move on.
                if (((d_2) item).a())
                    reportsList.add((d_2) item);
            }

            List<d_2> filteredReports = k.m0(reportsList, new a4.d_2(8));
            JSONArray array = new JSONArray();

            // At most the first five reports are sent
            e_2 indices = a.a_2.z(0, Math.min(filteredReports.size(), 5)).iterator();

            while (indices.c) {
                array.put(filteredReports.get(indices.nextInt()));
            }
            // The callback gets the whole filtered list, not only the sent entries, so with eight
            // reports it still handles all eight.
            g_2.Y("anr_reports", array, new ReportUploadCallback(filteredReports, 0));
        } catch (Throwable e) {
            // Catching Throwable keeps every failure inside this method.
            g9.a_2.a(AnrReporter2.class, e);
        }
    }
}
