/*
 * Receives SensorCollector callbacks; for accelerometer, both gyroscope streams and orientation it
 * first posts a task to eskfWorkThreadDispatcher, then records the same three components to the
 * SensorDataRecorder singleton under a type code. Magnetometer and pressure readings are only
 * recorded, never posted. Callbacks without the WithTimestamp form are left empty, apart from
 * onPressureAt. Subclasses may override onAgentReady and isEnablePDR.
 */
package com.didi.flp.v3

import sensor.SensorCollector
import sensor.SensorDataRecorder

// Recorder type codes: 0 acc, 1 gyro, 2 pressure, 3 mag, 4 second gyro, 5 orientation
open class VdrSensorListener : SensorCollector.SensorListener {

    open fun onAgentReady() {
    }

    /**
     * By default PDR stays off for every fix; a subclass decides from the fix time, position,
     * speed and accuracy.
     */
    open fun isEnablePDR(locationTime: Long, latitude: Double, longitude: Double, speed: Float, accuracy: Float): Boolean = false

    /**
     * The array needs at least three values, or indexing throws after the task has already been
     * posted.
     */
    override fun onAccWithTimestamp(acc: FloatArray, localTimeMs: Long, timeStampMs: Long) {
        eskfWorkThreadDispatcher.post(AccelerationTask(acc, localTimeMs, timeStampMs))
        SensorDataRecorder.getInstance().record(
            acc[0], acc[1], acc[2], 0, localTimeMs
        )
    }

    override fun onSecondGyroWithTimestamp(gyro: FloatArray, localTimeMs: Long, timeMs: Long) {
        eskfWorkThreadDispatcher.post(GyroscopeTask(gyro, localTimeMs, timeMs))
        SensorDataRecorder.getInstance().record(
            gyro[0], gyro[1], gyro[2], 4, localTimeMs
        )
    }

    /**
     * Only the WithTimestamp callbacks post tasks; these variants receive data but ignore it.
     */
    override fun onSecondGyroAt(gyro: FloatArray?, localTimeMs: Long) {
    }

    override fun onGyroWithTimestamp(gyro: FloatArray, localTimeMs: Long, timeMs: Long) {
        eskfWorkThreadDispatcher.post(GyroscopeAltTask(gyro, localTimeMs, timeMs))
        SensorDataRecorder.getInstance().record(
            gyro[0], gyro[1], gyro[2], 1, localTimeMs
        )
    }

    override fun onGyro(gyro: FloatArray?) {
    }

    override fun onGyroAt(gyro: FloatArray?, localTimeMs: Long) {
    }

    override fun onAcc(acc: FloatArray?) {
    }

    override fun onMagWithTimestamp(mag: FloatArray, localTimeMs: Long, timeMs: Long) {
        SensorDataRecorder.getInstance().record(mag[0], mag[1], mag[2], 3, localTimeMs)
    }

    override fun onMag(mag: FloatArray?) {
    }

    override fun onMagAt(mag: FloatArray?, localTimeMs: Long) {
    }

    override fun onPressure(pres: FloatArray?) {
    }

    override fun onOrientation(
        x: Float,
        y: Float,
        z: Float,
        localTimeMs: Long,
        timeStamp: Long
    ) {
        eskfWorkThreadDispatcher.post(OrientationTask(x, y, z, localTimeMs))
        SensorDataRecorder.getInstance().record(
            x, y, z, 5, localTimeMs
        )
    }

    override fun onOrientationAt(orientation: FloatArray?, localTimeMs: Long) {
    }

    override fun onPressureAt(pres: FloatArray?, localTimeMs: Long) {
        // Null readings are skipped; only pres[0] is recorded, with zeros filling the other two
        // slots.
        if (pres != null) {
            SensorDataRecorder.getInstance().record(
                pres[0], 0.0f, 0.0f, 2, localTimeMs
            )
        }
    }

    override fun onAccAt(acc: FloatArray, localTimeMills: Long) {

    }

}
