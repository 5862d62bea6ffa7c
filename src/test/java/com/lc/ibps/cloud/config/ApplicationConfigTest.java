/*
 * Checks how ApplicationConfig binds app.* properties and builds the PID file's full path, in a
 * small context that only turns on configuration-properties binding.
 */
package com.lc.ibps.cloud.config;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.context.ConfigurationPropertiesAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class ApplicationConfigTest {

    /**
     * Each run builds a fresh context, so property values from one run never carry over into the
     * next.
     */
    private final ApplicationContextRunner contextRunner = new ApplicationContextRunner()
            .withConfiguration(AutoConfigurations.of(ConfigurationPropertiesAutoConfiguration.class))
            .withUserConfiguration(ApplicationConfig.class);

    @Test
    void bindsAppKeysElseKeepsFieldDefaults() {
        // Sets every key; kebab-case keys bind to camelCase fields, port stays a String and
        // maxUploadSize binds as a long.
        contextRunner.withPropertyValues("app.name=svc", "app.port=8080", "app.version=1.2",
                "app.pid-file-path=/run/svc", "app.pid-file=svc.pid", "app.ribbon-proxy=false",
                "app.ribbon-local-proxy=true", "app.resolve-lazily=false", "app.max-upload-size=2048",
                "app.max-in-memory-size=16").run(context -> assertThat(context.getBean(ApplicationConfig.class))
                .extracting("name", "port", "version", "pidFilePath", "pidFile", "ribbonProxy",
                        "ribbonLocalProxy", "resolveLazily", "maxUploadSize", "maxInMemorySize")
                .containsExactly("svc", "8080", "1.2", "/run/svc", "svc.pid", false, true, false, 2048L, 16));
        // With no properties, the fields keep their initial values; for example, pidFile stays
        // null.
        contextRunner.run(context -> assertThat(context.getBean(ApplicationConfig.class))
                .extracting("pidFilePath", "pidFile", "ribbonProxy", "ribbonLocalProxy", "resolveLazily",
                        "maxUploadSize", "maxInMemorySize")
                .containsExactly("/tmp/pid/ibps", null, true, false, true, 104857600L, 1024));
    }

    @Test
    void pidFileFullPathUsesSetFileElseNameAndPort() {
        assertFullPath("/tmp/pid/ibps/svc_8080.pid");
        // An empty pid-file counts as unset, so the name is still built from name and port:
        // svc_8080.pid under the default directory.
        assertFullPath("/tmp/pid/ibps/svc_8080.pid", "app.pid-file=");
        assertFullPath("/run/svc/main.pid", "app.pid-file=main.pid", "app.pid-file-path=/run/svc");
    }

    /**
     * Sets name svc and port 8080 first, so later properties can add to or override them.
     */
    private void assertFullPath(String expected, String... properties) {
        contextRunner.withPropertyValues("app.name=svc", "app.port=8080").withPropertyValues(properties).run(
                context -> assertThat(context.getBean(ApplicationConfig.class).getPidFileFullPath()).isEqualTo(expected));
    }
}
