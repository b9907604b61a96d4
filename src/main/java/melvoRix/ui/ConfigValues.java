package melvoRix.ui;

public class ConfigValues {
	String baseDir;
	String bundleDir;
	String cacheDir;
	String configDir;
	String dataDir;
	String installDir;
	String localeDir;
	String moduleDir;
	String rawDir;
	String resourceDir;
	String rootPath;
	String scriptDir;
	String webDir;

	public String getScriptDir() {
		return scriptDir;
	}

	public String getResourcePath() {
		return resourceDir;
	}

	public String getRawDir() {
		return rawDir;
	}

	public String getModuleDir() {
		return moduleDir;
	}

	public String getDataDir() {
		return dataDir;
	}

	public String getLocaleDir() {
		return localeDir;
	}

	public String getConfigDir() {
		return configDir;
	}

	public String getCachePath() {
		return cacheDir;
	}

	public String getWebDir() {
		return webDir;
	}

	public String getBundleDir() {
		return bundleDir;
	}

	public String getBasePath() {
		return baseDir;
	}




	public String getRootPath() {
		return rootPath;
	}

	// The app's own folder (an app of type 3 runs from files on disk).
	public String getAppPath() {
		return rootPath;
	}

	// The folder of the app's web files ("localfiles" lies in it).
	public String getNamespace() {
		return webDir;
	}
}
