/*
 * Writes the current process ID to a file at startup, logs the locale and the instance name and
 * port, then calls the subclass hook. The steps run in that order, so the PID file is written
 * before subclass work begins. A failed write ends the process before anything else runs.
 */
package com.lc.ibps.cloud.bootstrap;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.io.IORuntimeException;

import com.lc.ibps.cloud.config.ApplicationConfig;

import java.io.File;
import java.lang.management.ManagementFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.i18n.LocaleContextHolder;

public abstract class AbstractCommandLineRunner implements CommandLineRunner{
    protected Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    protected ApplicationConfig appConfig;

    @Override
    public void run(String... args) throws Exception {
        savePid();
        printLog();
        ext();
    }

    /**
     * 在启动类后继续处理的方法
     */
    protected abstract void ext();

    /**
     * 写入PID
     */
    protected void savePid(){
        String name = ManagementFactory.getRuntimeMXBean().getName();
        // Keeps the text before the first '@' of the JVM runtime name as the PID.
        String pid = name.split("@")[0];
        String fullFilePath = appConfig.getPidFileFullPath();
        File pidFile = null;
        try {
            pidFile = FileUtil.touch(fullFilePath);
            // If the file is missing, not a regular file or unreadable, the write is skipped
            // silently but the PID is still logged.
            if(null != pidFile && pidFile.isFile() && pidFile.canRead()){
                FileUtil.writeString(pid, pidFile, "UTF-8");
            }
        } catch (IORuntimeException e) {
            logger.error("pidfile write error", e);
            // Only a Hutool IO failure is caught here; it stops the JVM with status 1.
            System.exit(1);
        }

        logger.info("PID ==> {}.", pid);
        logger.info("pidfile ==> {}.", fullFilePath);
    }

    /**
     * 打印启动日志
     */
    protected void printLog(){
        logger.info("Locale language ==> {}.", LocaleContextHolder.getLocale().getLanguage());
        logger.info("{} Started on port(s) {}.", appConfig.getName(), appConfig.getPort());
    }
}
