/*
 * Registers a startup runner as a component; its ext() hook logs the configured application
 * version.
 */
package example;

import com.lc.ibps.cloud.bootstrap.AbstractCommandLineRunner;

import org.springframework.stereotype.Component;

@Component
public class ExampleRunner extends AbstractCommandLineRunner {

    @Override
    protected void ext() {
        logger.info("ext() runs for version {}.", appConfig.getVersion());
    }
}
