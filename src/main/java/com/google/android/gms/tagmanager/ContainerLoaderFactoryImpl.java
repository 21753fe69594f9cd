package com.google.android.gms.tagmanager;

final class ContainerLoaderFactoryImpl implements ContainerLoaderFactory {

	private final ContainerLoadSchedulerImpl builder;

	/**
	 * Creates an instance of {@link ContainerLoaderFactoryImpl}.
	 * @param builder supplies the context and container id for new
	 * {@link ContainerLoader} instances.
	 */
	ContainerLoaderFactoryImpl(ContainerLoadSchedulerImpl builder) {
		this.builder = builder;
	}

	@Override
	public final ContainerLoader create(ServiceUrlHolder linker) {
		// Every loader shares the builder's context and container id; only the URL holder varies
		// per call.
		return new ContainerLoader(this.builder.context, this.builder.containerId,
				linker);
	}
}
