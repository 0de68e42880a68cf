/*
 * Room migration that, when Room runs it, reads a SQL asset named after its start and end
 * versions, splits the text on ';' and runs each non-blank piece in order. A missing or unreadable
 * asset becomes an IllegalStateException, so the migration fails before any statement runs.
 */
package com.huawei.hicloud.framework.database.room.upgrade;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * A Room migration of one version step whose SQL comes from the assets: the file
 * {@code <sqlFilePath>/<startVersion>-<endVersion>.sql}, statements separated by ';'.
 */
public class SqlMigration extends Migration {
    private final Context context;

    private final String sqlFilePath;

    public SqlMigration(Context context, int startVersion, int endVersion, String sqlFilePath) {
        super(startVersion, endVersion);
        this.context = context;
        this.sqlFilePath = sqlFilePath;
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // Example: sqlFilePath "migrations" with versions 3 to 4 opens the asset
        // migrations/3-4.sql.
        String file = sqlFilePath + "/" + startVersion + "-" + endVersion + ".sql";
        StringBuilder sql = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined again with '\n' so that words from neighbouring lines never run
                // together.
                sql.append(line).append('\n');
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read migration " + file, e);
        }
        // The split is on plain text: a ';' inside a string literal or a trigger body splits there
        // too, so the asset files must not contain one.
        for (String statement : sql.toString().split(";")) {
            // Skips the empty piece after a trailing ';' and blank runs between statements.
            if (!statement.trim().isEmpty()) {
                database.execSQL(statement);
            }
        }
    }
}
