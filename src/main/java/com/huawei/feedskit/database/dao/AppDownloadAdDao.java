package com.huawei.feedskit.database.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.AppDownloadAdRecord;

import java.util.List;

/**
 * DAO for AppDownloadAd table
 */
@Dao
public interface AppDownloadAdDao {
    /**
     * Insert one ad record.
     *
     * @param ad download ad {@link AppDownloadAdRecord}
     * @return row id of the inserted item
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long add(AppDownloadAdRecord ad);

    /**
     * Insert a list of download ad records
     *
     * @param adRecords download ad {@link AppDownloadAdRecord}
     */
    @Insert
    void add(List<AppDownloadAdRecord> adRecords);

    /**
     * update a list of download records
     *
     * @param adRecords download ad {@link AppDownloadAdRecord}
     */
    @Update
    void update(List<AppDownloadAdRecord> adRecords);

    /**
     * update a download record
     *
     * @param adRecord {@link AppDownloadAdRecord}
     */
    @Update
    void update(AppDownloadAdRecord adRecord);

    /**
     * find a download ad by unique guid identifier
     *
     * @param guid uuid
     * @return ad record {@link AppDownloadAdRecord}
     */
    @Query("SELECT * FROM `app_download_ad` WHERE `guid` = :guid LIMIT 1")
    AppDownloadAdRecord findByGuid(@NonNull String guid);

    /**
     * find all ads in APK installing state.
     *
     * @return all installing app downloaded ads
     */
    @Query("SELECT * FROM  `app_download_ad` WHERE `install_state` = '1'")
    List<AppDownloadAdRecord> getInstallingAppAd();

    /**
     * Find all download-complete ads whose APK is not reported yet
     *
     * @return download complete but no report ad records
     */
    @Query("SELECT * FROM `app_download_ad` WHERE `install_state` = '0' AND `is_apk_report` = '0'")
    List<AppDownloadAdRecord> queryDownloadCompleteNotReport();

    /**
     * Update APK reported value for ad guid.
     *
     * @param guid        guid
     * @param reportState report status
     */
    @Query("UPDATE `app_download_ad` SET `is_apk_report` = :reportState WHERE `guid` = :guid")
    void updateReportStatus(final String guid, final int reportState);
}
