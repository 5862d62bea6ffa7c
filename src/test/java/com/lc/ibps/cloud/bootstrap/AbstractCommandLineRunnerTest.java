/*
 * Starts a small Spring Boot service with a Runner bean and checks the PID file is written before
 * ext() runs, then logged. Runner reads the file inside ext(), so a matching value proves the
 * write came first.
 */
package com.lc.ibps.cloud.bootstrap;

import static org.assertj.core.api.Assertions.assertThat;

import cn.hutool.core.io.FileUtil;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;

@ExtendWith(OutputCaptureExtension.class)
class AbstractCommandLineRunnerTest {

    /**
     * Scans only the config package, so Runner is supplied by the bean method below rather than by
     * component scanning.
     */
    @SpringBootApplication(scanBasePackages = "com.lc.ibps.cloud.config")
    static class Service {
        @Bean
        Runner runner() {
            return new Runner();
        }
    }

    static class Runner extends AbstractCommandLineRunner {
        String pidFileAtExt;

        @Override
        protected void ext() {
            // Reads the file at ext() time; reading it after startup could not show that the write
            // came before the hook.
            pidFileAtExt = FileUtil.readUtf8String(appConfig.getPidFileFullPath());
        }
    }

    @Test
    void startUpWritesPidFileBeforeExtAndLogsIt(@TempDir Path dir, CapturedOutput output) {
        // This nested directory does not exist yet, so the test also checks that it gets created.
        Path pidDir = dir.resolve("made/here");
        try (ConfigurableApplicationContext context = SpringApplication.run(Service.class,
                "--app.name=svc", "--app.port=8080", "--app.pid-file-path=" + pidDir)) {
            String pid = String.valueOf(ProcessHandle.current().pid());
            assertThat(context.getBean(Runner.class).pidFileAtExt).isEqualTo(pid);
            assertThat(pidDir.resolve("svc_8080.pid")).hasContent(pid);
            assertThat(output.getOut()).contains("PID ==> " + pid + ".", "svc Started on port(s) 8080.");
        }
    }
}
