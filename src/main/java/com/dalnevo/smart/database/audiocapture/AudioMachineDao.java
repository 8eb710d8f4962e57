/*
 * Room access to audio_machine_message. insert returns the row id Room generated, getAll returns
 * rows in ascending id order, and deleteAll empties the table.
 */
package com.dalnevo.smart.database.audiocapture;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface AudioMachineDao {

    @Insert
    long insert(AudioMachineMessage message);

    @Query("DELETE FROM audio_machine_message")
    void deleteAll();

    @Query("SELECT * FROM audio_machine_message ORDER BY id")
    List<AudioMachineMessage> getAll();
}
