/*
 * Boots a Spring Boot application that also scans com.lc.ibps.cloud, so that library's beans join
 * this context.
 */
package example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(scanBasePackages = {"example", "com.lc.ibps.cloud"})
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
