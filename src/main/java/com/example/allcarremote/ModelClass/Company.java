package com.example.allcarremote.ModelClass;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A car company row of the Company table. An id of 0 lets the database assign one on insert.
 */
@Entity
public class Company {

    @PrimaryKey(autoGenerate = true)
    private int id;

    @Nullable
    private String name;

    public Company() {
    }

    @Ignore
    public Company(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }
}
