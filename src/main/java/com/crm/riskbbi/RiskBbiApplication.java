/*
 * Starts the risk BBI service as a Spring Boot application that registers with Eureka. It turns on
 * Feign clients, async execution and scheduling, scans MyBatis mappers from the dao.mapper package
 * and scans entities from the shared table package.
 */
package com.crm.riskbbi;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@EnableScheduling
@EnableAsync
@EnableEurekaClient
@EnableFeignClients
@MapperScan("com.crm.riskbbi.dao.mapper")
@EntityScan("com.crm.rely.backend.core.pojo.table")
public class RiskBbiApplication {
    public static void main(String[] args) {
        SpringApplication.run(RiskBbiApplication.class, args);
    }

}
