/*
 * Stores a feedback problem id as a database row and lets it travel through a Parcel. Only
 * problemId is written to the Parcel, so a copy rebuilt from it has row id 0.
 */
package com.huawei.phoneservice.feedback.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutilsfaqedition.db.annotation.Column;
import org.xutilsfaqedition.db.annotation.Table;

/**
 * ProblemEntity
 */
@Table(name = "table_feedback_problem")
public class ProblemEntity implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor, which reads fields back in the
     * order writeToParcel writes them.
     */
    public static final Creator<ProblemEntity> CREATOR = new Creator<ProblemEntity>() {
        @Override
        public ProblemEntity createFromParcel(Parcel parcel) {
            return new ProblemEntity(parcel);
        }

        @Override
        public ProblemEntity[] newArray(int size) {
            return new ProblemEntity[size];
        }
    };
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "problemId")
    private String problemId;

    public ProblemEntity() {
    }

    protected ProblemEntity(Parcel in) {
        problemId = in.readString();
    }

    public ProblemEntity(String problemId) {
        this.problemId = problemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getProblemId() {
        return problemId;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Any field added here must be read back at the same position in ProblemEntity(Parcel).
        parcel.writeString(problemId);
    }
}
