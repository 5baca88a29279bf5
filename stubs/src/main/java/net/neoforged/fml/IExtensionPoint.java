// Stand-in for FML's IExtensionPoint: marks the extension points a mod can register on its ModContainer.
package net.neoforged.fml;

public interface IExtensionPoint {
}
