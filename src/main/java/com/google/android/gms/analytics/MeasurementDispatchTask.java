/*
 * Delivers one measurement to the listener the measurement itself carries, then to each listener
 * registered on the zzk service, and last reports the dispatch as complete to that service.
 */
package com.google.android.gms.analytics;

final class MeasurementDispatchTask implements Runnable {
    private final zzg measurement;
    private final zzk service;
    
    MeasurementDispatchTask(zzk service, zzg measurement) {
        this.service = service;
        this.measurement = measurement;
    }

    @Override
    public final void run() {
        this.measurement.getListener().onMeasurement(this.measurement);
        for (zzn listener : this.service.listeners) {
            listener.onMeasurement(this.measurement);
        }
        this.service.completeDispatch(this.measurement);
    }
}
