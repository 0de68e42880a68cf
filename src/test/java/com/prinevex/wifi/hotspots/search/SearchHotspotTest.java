/*
 * Writes a small SQLite hotspot database into the app's hotspots directory under
 * MapConstants.DATABASE_NAME, then runs SearchHotspot over that directory. The nearby search takes
 * longitude, latitude and a distance, and returns the rows in range sorted by distance. The city
 * search matches part of an AdmDivPub name and links hotspots to it through AdmDivIdOfCity.
 * tearDown closes the database that HotspotBaseDBHelper holds after every test.
 */
package com.prinevex.wifi.hotspots.search;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.prinevex.wifi.hotspots.Hotspot;
import com.prinevex.wifi.hotspots.HotspotBaseDBHelper;
import com.prinevex.wifi.hotspots.util.MapConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * The offline hotspot search: hotspots around a point are read from the downloaded hotspot
 * database and come back nearest first.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHotspotTest {
    @After
    public void tearDown() {
        HotspotBaseDBHelper.closeDb();
    }

    @Test
    public void nearbySearchReturnsHotspotsInsideTheBoxNearestFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = context.getDir("hotspots", Context.MODE_PRIVATE);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
                new File(dir, MapConstants.DATABASE_NAME).getPath(), null);
        // The plain nearby search reads HotspList, with longitude and latitude as real columns.
        db.execSQL("create table HotspList (Id integer, ssid text, name text, Lng real, Lat real,"
                + " address text)");
        // A point in Paris, outside the home region, so the plain table is searched.
        db.execSQL("insert into HotspList values (1, 'far', 'Far', 2.3800, 48.8700, 'b')");
        // Around (2.3500, 48.8500), near is 0.001 degree off on each axis, far is 0.03 and 0.02,
        // and Lyon is more than 2 degrees off. With distance 5, the first two come back with near
        // first, and Lyon is left out.
        db.execSQL("insert into HotspList values (2, 'near', 'Near', 2.3510, 48.8510, 'a')");
        db.execSQL("insert into HotspList values (3, 'lyon', 'Lyon', 4.8350, 45.7640, 'c')");
        db.close();

        // The directory the database was written to is passed with a trailing slash.
        SearchHotspot search = new SearchHotspot(context, dir.getPath() + "/");
        List<Hotspot> list = search.queryHotspotsByLatLngDis(2.3500, 48.8500, 5F);

        assertEquals(2, list.size());
        assertEquals("near", list.get(0).getSsid());
        assertEquals("far", list.get(1).getSsid());
    }

    @Test
    public void cityNameSearchReturnsTheCitysHotspots() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = context.getDir("hotspots", Context.MODE_PRIVATE);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
                new File(dir, MapConstants.DATABASE_NAME).getPath(), null);
        // The city row's Id 10 is the AdmDivIdOfCity of the hotspot row, which links the hotspot
        // to its city.
        db.execSQL("create table AdmDivPub (Id integer, Name text, Level integer)");
        db.execSQL("create table HotspList (Id integer, ssid text, name text, Lng real, Lat real,"
                + " address text, AdmDivIdOfCity integer)");
        db.execSQL("insert into AdmDivPub values (10, 'Shanghai', 4)");
        db.execSQL("insert into HotspList values (1, 'cafe', 'Cafe', 121.47, 31.23, 'Nanjing Road', 10)");
        db.close();

        SearchHotspot search = new SearchHotspot(context, dir.getPath() + "/");
        // "Shang" is only the start of the name, so the city match is not an exact comparison.
        List<Hotspot> list = search.queryHotspotByCityName("Shang");

        assertEquals(1, list.size());
        assertEquals("Cafe", list.get(0).getName());
        assertEquals(121.47, list.get(0).getLng(), 1e-9);
        assertEquals(31.23, list.get(0).getLat(), 1e-9);
        // The city comes from the AdmDivPub name, while the address and coordinates come from the
        // HotspList row.
        assertEquals("Shanghai", list.get(0).getCity());
        assertEquals("Nanjing Road", list.get(0).getAddress());
    }
}
