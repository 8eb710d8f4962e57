/*
 * Drives the wallpaper of the RCSP controller's device in use in three steps. readScreenInfo
 * stores the screen size. convertBinFile decodes and optionally scales a picture on a single
 * background thread. transferScreenSaver sends convertResult's bytes to the device, so
 * convertResult must be set before a transfer starts. After release, no further conversion can be
 * submitted.
 */
package com.dalnevo.smart.view.home.wallpaper.viewmodel;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalnevo.smart.bean.headset.StateResult;
import com.dalnevo.smart.utils.LogUtils;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.ChargingCaseInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnFileTransferCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.WallpaperSize;

/**
 * The wallpaper of a JL device with a screen: reads its screen size, converts a picture to the
 * screen's data (RGB565, little-endian, rows top-down) and sends it through the RCSP controller.
 * resultLiveData: conversion (1 started, 2 ended: code 0 with the ConvertResult, or -1).
 * progressLiveData: transfer (0 idle, 1 running with percent, 2 cancelled, 3 stopped: code 0 done,
 * -1 failed).
 */
public class DeviceWallPaperViewModel extends ViewModel {
    private static final String TAG = "DeviceWallPaperViewModel";

    /**
     * Pairs the converted bytes with the path of the picture they came from; that path's file name
     * becomes the transfer's name.
     */
    public static class ConvertResult {
        private String inputFilePath;
        private final byte[] data;

        public ConvertResult(String inputFilePath, byte[] data) {
            this.inputFilePath = inputFilePath;
            this.data = data;
        }

        public String getInputFilePath() {
            return inputFilePath;
        }

        /**
         * Returns this so calls can be chained.
         */
        public ConvertResult setInputFilePath(String inputFilePath) {
            this.inputFilePath = inputFilePath;
            return this;
        }

        public byte[] getData() {
            return data;
        }
    }

    public final MutableLiveData<StateResult<ConvertResult>> resultLiveData = new MutableLiveData<>();
    public final MutableLiveData<StateResult<Integer>> progressLiveData = new MutableLiveData<>();
    public ConvertResult convertResult;
    private final RCSPController rcspController = RCSPController.getInstance();
    /**
     * A single thread, so conversions run one at a time in the order they were requested.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private ChargingCaseInfo chargingCaseInfo;

    public ChargingCaseInfo getChargingCaseInfo() {
        return chargingCaseInfo;
    }

    public void readScreenInfo() {
        rcspController.getChargingCaseInfo(rcspController.getUsingDevice(), new OnRcspActionCallback<ChargingCaseInfo>() {
            @Override
            public void onSuccess(BluetoothDevice device, ChargingCaseInfo info) {
                chargingCaseInfo = info;
                // The size is also written to the static WallpaperSize fields, where other code
                // can read it without this model. A failed read only logs and keeps the earlier
                // values.
                WallpaperSize.width = info.getScreenWidth();
                WallpaperSize.height = info.getScreenHeight();
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                LogUtils.e(TAG, "readScreenInfo: " + error);
            }
        });
    }

    /** With scale the picture is scaled to width x height; otherwise it is sent at its own size. */
    public void convertBinFile(Context context, String inputPath, int width, int height, boolean scale) {
        // State 1 is set at once on the calling thread, before the worker posts state 2, so
        // observers see the start first.
        resultLiveData.setValue(new StateResult<>().setState(1));
        executor.submit(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(inputPath);
            if (bitmap == null) {
                LogUtils.e(TAG, "not a picture: " + inputPath);
                // An unreadable file also marks the transfer as failed (state 3, code -1), so
                // progress observers see the failure too.
                resultLiveData.postValue(new StateResult<>().setState(2).setCode(-1));
                progressLiveData.postValue(new StateResult<>().setState(3).setCode(-1));
                return;
            }
            if (scale) {
                // Scaling ignores the aspect ratio, e.g. an 800x600 picture with width 240 and
                // height 240 becomes 240x240.
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            resultLiveData.postValue(new StateResult<>().setState(2).setCode(0).setData(new ConvertResult(inputPath, toRgb565(bitmap))));
        });
    }

    /**
     * Each ARGB pixel keeps the top 5 bits of red, 6 of green and 5 of blue and drops alpha, and
     * the result is written low byte first. For opaque red 0xFFFF0000, red 0x1F shifted by 11
     * gives 0xF800, stored as 0x00 then 0xF8. The array holds width x height x 2 bytes, e.g.
     * 115200 for 240x240.
     */
    public static byte[] toRgb565(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // getPixels with stride width fills the array row by row from the top, which gives the
        // output its row order.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        byte[] out = new byte[pixels.length * 2];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int rgb565 = ((c >> 19) & 0x1F) << 11 | ((c >> 10) & 0x3F) << 5 | ((c >> 3) & 0x1F);
            out[2 * i] = (byte) rgb565;
            out[2 * i + 1] = (byte) (rgb565 >> 8);
        }
        return out;
    }

    public void transferScreenSaver() {
        progressLiveData.setValue(new StateResult<>().setState(1).setCode(0).setData(0));
        // Only the file name is sent, e.g. /sdcard/Pictures/a.png becomes a.png.
        String name = new File(convertResult.getInputFilePath()).getName();
        rcspController.transferScreenSaver(rcspController.getUsingDevice(), name, convertResult.getData(), new OnFileTransferCallback() {
            @Override
            public void onProgress(int percent) {
                progressLiveData.setValue(new StateResult<>().setState(1).setCode(0).setData(percent));
            }

            @Override
            public void onFinish() {
                // A finished transfer reports 100 percent with state 3 and code 0; an error uses
                // the same state with code -1.
                progressLiveData.setValue(new StateResult<>().setState(3).setCode(0).setData(100));
            }

            @Override
            public void onCancel() {
                progressLiveData.setValue(new StateResult<>().setState(2).setCode(0));
            }

            @Override
            public void onError(BaseError error) {
                LogUtils.e(TAG, "transfer: " + error);
                progressLiveData.setValue(new StateResult<>().setState(3).setCode(-1));
            }
        });
    }

    public void cancelTransfer() {
        rcspController.cancelTransfer(rcspController.getUsingDevice());
    }

    public void release() {
        // shutdownNow interrupts a running conversion and drops queued ones, and any later
        // convertBinFile call has its submit rejected.
        executor.shutdownNow();
    }
}
