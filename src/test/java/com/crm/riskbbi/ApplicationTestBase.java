/*
 * Base for the integration tests: it starts the whole Spring Boot service on a random port,
 * importing NoBackgroundTimers so scheduled jobs never fire on their own. Subclasses get a REST
 * client and a JdbcTemplate on the same database, which lets them check through SQL what the
 * endpoints and timer methods wrote.
 */
package com.crm.riskbbi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.annotation.Import;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * The whole service on a random port against the MariaDB database of the settings.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@Import(NoBackgroundTimers.class)
public abstract class ApplicationTestBase {
    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    protected JSONObject post(String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // A String body goes out unchanged, so tests can hand-write JSON with fields left out; any
        // other object is serialized by fastjson.
        String json = body instanceof String ? (String) body : JSON.toJSONString(body);
        // The answer is parsed into a JSONObject, from which tests read code, message, data and
        // pager.
        return JSON.parseObject(rest.postForObject(path, new HttpEntity<>(json, headers), String.class));
    }

    protected int count(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }
}
