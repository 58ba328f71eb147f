package translator;

/**
 * A translator that both imports files into a project and exports projects to files.
 */
public interface SSTranslator extends SSImporter, SSExporter {
}
