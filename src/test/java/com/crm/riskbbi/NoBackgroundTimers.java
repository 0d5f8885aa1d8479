package com.crm.riskbbi;

import org.mockito.Mockito;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.scheduling.annotation.SchedulingConfigurer;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;

/**
 * Hands the @Scheduled timers a scheduler that never runs them, so that tests call the timer methods themselves.
 */
@TestConfiguration
public class NoBackgroundTimers implements SchedulingConfigurer {
    @Override
    public void configureTasks(ScheduledTaskRegistrar registrar) {
        registrar.setScheduler(Mockito.mock(TaskScheduler.class));
    }
}
