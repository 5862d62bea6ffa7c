/*
 * Binds the "app.*" properties into a bean with built-in defaults and derives the PID file
 * location from them. The startup runner reads the derived path to write the PID, and it logs the
 * name and port.
 */
package com.lc.ibps.cloud.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "app")
public class ApplicationConfig {

    // 是否启用ribbon代理
    protected boolean ribbonProxy = true;
    // 启用本地ribbon服务调用代理
    protected boolean ribbonLocalProxy = false;
    //PID文件目录
    protected String pidFilePath = "/tmp/pid/ibps";
    //PID文件名
    protected String pidFile;

    //实例名称
    protected String name;
    //微服务端口
    protected String port;
    //微服务版本
    protected String version;

    protected boolean resolveLazily = true;
    /**
     * The default is 100 * 1024 * 1024 = 104857600 bytes. This product fits in int arithmetic
     * before it is widened to long.
     */
    protected long maxUploadSize = 100 * 1024 * 1024;
    protected int maxInMemorySize = 1024;

    public boolean isRibbonProxy() {
        return ribbonProxy;
    }

    public void setRibbonProxy(boolean ribbonProxy) {
        this.ribbonProxy = ribbonProxy;
    }

    public boolean isRibbonLocalProxy() {
        return ribbonLocalProxy;
    }

    public void setRibbonLocalProxy(boolean ribbonLocalProxy) {
        this.ribbonLocalProxy = ribbonLocalProxy;
    }

    public String getPidFilePath() {
        return pidFilePath;
    }

    public void setPidFilePath(String pidFilePath) {
        this.pidFilePath = pidFilePath;
    }

    public String getPidFile() {
        return pidFile;
    }

    public void setPidFile(String pidFile) {
        this.pidFile = pidFile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isResolveLazily() {
        return resolveLazily;
    }

    public void setResolveLazily(boolean resolveLazily) {
        this.resolveLazily = resolveLazily;
    }

    public long getMaxUploadSize() {
        return maxUploadSize;
    }

    public void setMaxUploadSize(long maxUploadSize) {
        this.maxUploadSize = maxUploadSize;
    }

    public int getMaxInMemorySize() {
        return maxInMemorySize;
    }

    public void setMaxInMemorySize(int maxInMemorySize) {
        this.maxInMemorySize = maxInMemorySize;
    }

    /**
     * 获取PID文件全路径
     */
    public String getPidFileFullPath(){
        // The directory is joined to the file name with a single "/", so a trailing slash in the
        // configured directory gives a double slash.
        String fullFilePath = getPidFilePath();
        // The default name is built even when it is not used. With name "demo" and port "8080" it
        // is "demo_8080.pid". If either value is unset, the literal "null" appears in the name.
        String defaultPidFile = getName() + "_"+getPort()+".pid";
        // A non-empty pidFile takes priority. For example, "a.pid" gives "/tmp/pid/ibps/a.pid". A
        // null or empty pidFile falls back to the default name, for example
        // "/tmp/pid/ibps/demo_8080.pid".
        if(null != this.pidFile && !"".equals( this.pidFile ) ) {
            return fullFilePath + "/" + getPidFile();
        }
        return fullFilePath + "/" + defaultPidFile;
    }

}
