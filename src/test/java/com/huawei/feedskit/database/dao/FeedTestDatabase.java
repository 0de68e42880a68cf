/*
 * Declares a Room database that exposes only the info-flow and city DAOs, so they can be tested on
 * their own.
 */
package com.huawei.feedskit.database.dao;

import androidx.room.RoomDatabase;

/**
 * The feed's tables as the news feed database creates them, for running its DAOs without the
 * rest of the database (whose channel table needs the city and channel managers).
 */
public abstract class FeedTestDatabase extends RoomDatabase {
    public abstract InfoFlowDao infoFlowDao();

    public abstract CityDao cityDao();
}
