/*
 * Answers the system's job calls without doing any work.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * The job that uploads logged events.
 */
public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        // False tells the system the job is already finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // True asks the system to reschedule the stopped job.
        return true;
    }
}
